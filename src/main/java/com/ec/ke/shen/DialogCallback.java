package com.ec.ke.shen;

/**
 * 对话框按钮回调
 */
public interface DialogCallback {
    void onClick();
}
