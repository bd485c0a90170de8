package com.ec.ke.shen;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 代码构建内容的对话框, 宽度为屏幕宽度的 widthRatio
 */
public abstract class BaseDialog extends Dialog {
    private float widthRatio = 1f;

    public BaseDialog(Context context) {
        super(context);
    }

    public void setWidthRatio(float widthRatio) {
        this.widthRatio = widthRatio;
    }

    public abstract View buildContentView();

    public abstract void applyStyle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(buildContentView());
        applyStyle();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * widthRatio);
        window.setAttributes(params);
        // 透明背景, 让圆角显示出来
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
