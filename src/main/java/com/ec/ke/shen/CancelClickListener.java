/*
 * Click handler for the dialog's cancel button: runs the dialog's cancel callback when one is set,
 * then closes the dialog through dismissSafely.
 */
package com.ec.ke.shen;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ExitConfirmDialog dialog;

    CancelClickListener(ExitConfirmDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * 取消按钮点击事件处理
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
