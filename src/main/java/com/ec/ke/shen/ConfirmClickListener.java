/*
 * Click handler for the confirm button: calls the dialog's confirm callback if one was set, then
 * closes the dialog via dismissSafely, which only dismisses for a live Activity.
 */
package com.ec.ke.shen;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final ExitConfirmDialog dialog;

    ConfirmClickListener(ExitConfirmDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * 确认按钮点击事件处理
     */
    @Override
    public void onClick(View view) {
        if (dialog.confirmCallback != null) {
            dialog.confirmCallback.onClick();
            dialog.dismissSafely();
        } else {
            dialog.dismissSafely();
        }
    }
}
