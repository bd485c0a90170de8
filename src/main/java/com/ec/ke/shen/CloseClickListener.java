/*
 * Click handler for the top-right close icon; it behaves like cancel, running the dialog's cancel
 * callback when set and then calling dismissSafely.
 */
package com.ec.ke.shen;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final ExitConfirmDialog dialog;

    CloseClickListener(ExitConfirmDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * 关闭按钮点击事件处理
     */
    @Override
    public void onClick(View view) {
        if (dialog.cancelCallback != null) {
            dialog.cancelCallback.onClick();
            dialog.dismissSafely();
        } else {
            dialog.dismissSafely();
        }
    }
}
