/*
 * A confirm/cancel dialog whose views are built in code: the constructor creates the bare views,
 * buildContentView stacks title, divider, message, divider and button row inside a RelativeLayout
 * with a close icon over its top-right corner, and applyStyle copies the public style fields onto
 * those views and wires the three click listeners. applyStyle needs buildContentView to have run,
 * because titleDivider and buttonDivider are only created there. The public fields are read only
 * when applyStyle runs, so later changes have no effect until it runs again. The confirm and
 * cancel callbacks are stored here and read by the listener classes and by onBackPressed, and
 * showing and dismissing both go through an Activity-alive check.
 */
package com.ec.ke.shen;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 二次确认对话框，默认用于确认退出
 */
public class ExitConfirmDialog extends BaseDialog {

    private static final String defaultTitle = "退出提示";
    private static final String whiteColorHex = "#ffffff"; // 白色
    private static final int defaultCornerRadius = 10; // 默认圆角半径(dp)
    private static final String defaultConfirmText = "确定"; // 默认确定按钮文本
    private static final String defaultCancelText = "取消"; // 默认取消按钮文本

    public String title; // 对话框标题
    public float titleTextSize = 17; // 标题文字大小(sp)
    public int titleColor = Color.parseColor("#575757"); // 标题文字颜色
    public int titleBackgroundColor = Color.parseColor("#e4e4e4"); // 标题背景颜色
    public boolean showTitle = true; // 是否显示标题

    /**
     * Only the value 1 is treated specially by applyStyle, which hides the cancel button; any
     * other value shows both buttons. setButtonNumber limits it to 1 or 2, but assigning the field
     * directly skips that check.
     */
    public int buttonNumber = 2; // 按钮数量(1或2)

    public String confirmText = defaultConfirmText; // 确定按钮文本
    public float confirmTextSize = 17; // 确定按钮文字大小(sp)
    public int confirmTextColor = Color.parseColor("#ffffff"); // 确定按钮文字颜色
    public int confirmBackgroundColor = Color.parseColor("#369bff"); // 确定按钮背景颜色
    public String cancelText = defaultCancelText; // 取消按钮文本
    public float cancelTextSize = 17; // 取消按钮文字大小(sp)
    public int cancelTextColor = Color.parseColor("#383838"); // 取消按钮文字颜色
    public int cancelBackgroundColor = Color.parseColor("#edf6ff"); // 取消按钮背景颜色
    public int pressedBackgroundColor = Color.parseColor("#d9d9d9"); // 按钮按下时的颜色

    public String message = "是否确认退出？"; // 对话框消息内容
    public float messageTextSize = 22; // 消息文字大小(sp)
    public int messageTextColor = Color.parseColor("#707070"); // 消息文字颜色
    private View titleDivider; // 标题下方的分割线

    /**
     * Package-private so the three listener classes can read them at click time; a null callback
     * means the button only dismisses.
     */
    DialogCallback confirmCallback = null; // 确定按钮回调
    DialogCallback cancelCallback = null; // 取消按钮回调
    private View buttonDivider; // 按钮之间的分割线
    /**
     * Converted with dpToPx in applyStyle; e.g. 10dp at density 3 gives 10 * 3 + 0.5 = 30.5,
     * truncated to 30px, used for the dialog background and the cancel button outline.
     */
    public float dialogCornerRadius = defaultCornerRadius; // 对话框圆角半径(dp)

    /**
     * Used to create views, convert dp values and decide in isActivityAlive whether showing or
     * dismissing is allowed.
     */
    private Context context;
    public int cancelStrokeColor = Color.parseColor("#E3E3E3"); //取消键的边框颜色
    public int dialogBackgroundColor = Color.parseColor(whiteColorHex); //整个dialog的背景色
    private LinearLayout contentLayout; //用LinearLayout作为主要布局
    private RelativeLayout rootLayout;
    private RelativeLayout messageContainer; //包含消息View的容器
    private TitleTextView titleView; //标题
    private ImageView closeButton; //右上角的 x
    private TextView messageView;
    private View messageDivider;
    private LinearLayout buttonLayout; //按钮布局
    private TextView confirmButton;
    private TextView cancelButton;
    public int titleDividerColor = Color.parseColor("#d6d6d6"); //标题底部分割线的颜色
    /**
     * In dp and applied to the title divider only; the message and button dividers are fixed at
     * 1px.
     */
    public float dividerHeight = 1; //分割线的高度
    public int dividerColor = Color.parseColor("#DCDCDC"); //分割线的颜色

    public ExitConfirmDialog(Context context) {
        super(context);
        this.context = context;
        // 设置对话框宽度占屏幕的比例
        if (DialogUtil.isLandscape(context)) {
            setWidthRatio(0.5f);
        } else {
            setWidthRatio(0.88f);
        }
        // Views are only created here and get parents in buildContentView, so that method must run
        // only once per dialog, because adding a view that already has a parent throws.
        this.contentLayout = new LinearLayout(context);
        this.contentLayout.setOrientation(LinearLayout.VERTICAL); // 设置为垂直方向

        rootLayout = new RelativeLayout(context);
        messageContainer = new RelativeLayout(context);
        titleView = new TitleTextView(context);
        titleView.setGravity(Gravity.CENTER);
        closeButton = new ImageView(context);
        messageView = new TextView(context);
        messageDivider = new View(context);
        buttonLayout = new LinearLayout(context);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        confirmButton =new TextView(context);
        cancelButton = new TextView(context);
        confirmButton.setGravity(Gravity.CENTER);
        cancelButton.setGravity(Gravity.CENTER);
    }

    /**
     * 安全地关闭对话框，避免在Activity已销毁时出错
     */
    final void dismissSafely() {
        // Does nothing when the context is not an Activity or the Activity is finishing, so a
        // dialog built from a non-Activity context is never dismissed through this method.
        if (isActivityAlive()) {
            dismiss();
        }
    }

    // 检查关联的Activity是否仍然存活
    private boolean isActivityAlive() {
        // Only isFinishing is checked; a null or non-Activity context counts as not alive.
        if (null != context && context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing();
        }
        return false;
    }

    /**
     * 设置按钮数量
     */
    public void setButtonNumber(int buttonNumber) {
        // Values outside 1..2 throw IllegalStateException instead of being clamped.
        if (buttonNumber < 1 || buttonNumber > 2) {
            throw new IllegalStateException("mButtonNumber is [1,2]!");
        }
        this.buttonNumber = buttonNumber;
    }

    /**
     * 设置确认回调
     */
    public void setConfirmCallback(DialogCallback confirmCallback) {
        // A null argument is ignored, so a callback once set cannot be cleared through this
        // setter.
        if (confirmCallback != null) {
            this.confirmCallback = confirmCallback;
        }
    }

    /**
     * 构建并设置内容视图
     */
    @Override
    public View buildContentView() {
        titleView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        titleView.setGravity(Gravity.CENTER);
        // The order of these addView calls fixes the vertical order: title, title divider, message
        // container, message divider, button row.
        contentLayout.addView(titleView);

        // 标题后的分割线
        titleDivider = new View(context);
        contentLayout.addView(titleDivider);
        contentLayout.setGravity(Gravity.CENTER);

        // 消息内容
        messageView.setId(2);
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The two rules centre the message horizontally and vertically inside its container.
        relativeLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        relativeLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        messageContainer.addView(messageView, relativeLayoutParams);
        contentLayout.addView(messageContainer);

        messageDivider.setId(3);
        // Height is 1 pixel, not dp, and does not follow dividerHeight.
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        messageDivider.setLayoutParams(dividerParams);
        contentLayout.addView(messageDivider, dividerParams);

        // Width 0 with weight 1 on both buttons splits the row equally; when cancel is GONE,
        // confirm takes the space left beside the 1px divider. Height 45dp is e.g. 45 * 2.75 + 0.5
        // = 124.25, so 124px at density 2.75.
        LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(0, dpToPx(45), 1);
        confirmButton.setLayoutParams(confirmParams);
        buttonLayout.addView(confirmButton);

        buttonDivider = new View(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
        buttonDivider.setLayoutParams(layoutParams);
        buttonLayout.addView(buttonDivider);

        // 取消按钮
        cancelButton.setLayoutParams(new LinearLayout.LayoutParams(0, dpToPx(45), 1));
        buttonLayout.addView(cancelButton);
        buttonLayout.setPadding(dpToPx(15), dpToPx(10), dpToPx(15), dpToPx(10));
        contentLayout.addView(buttonLayout);

        rootLayout.addView(contentLayout);

        RelativeLayout.LayoutParams close = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        close.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        close.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Added after contentLayout, so RelativeLayout draws it on top of the title area in the
        // top-right corner.
        rootLayout.addView(closeButton, close);
        return rootLayout;
    }

    /**
     * 设置取消回调
     */
    public void setCancelCallback(DialogCallback cancelCallback) {
        if (cancelCallback != null) {
            this.cancelCallback = cancelCallback;
        }
    }

    /**
     * 设置是否在对话框后面显示遮罩
     */
    public void setDimBehind(boolean flag) {
        if (flag) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    /**
     * dp单位转px单位
     * */
    public int dpToPx(float dp) {
        // 获取上下文的显示度量信息
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // 将dp转换为像素
        return (int) (dp * displayMetrics.density + 0.5f);
    }

    /**
     * 应用样式到对话框各个组件
     */
    @Override
    public void applyStyle() {
        // GONE rather than INVISIBLE, so a hidden title and its divider take no space.
        titleView.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        titleView.setMinHeight(dpToPx(45));
        // This replaces the CENTER gravity set in buildContentView, leaving the title
        // start-aligned and vertically centred.
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        // Right padding is 30dp against 10dp on the left; the close icon sits over this top-right
        // corner.
        titleView.setPadding(dpToPx(10), dpToPx(10), dpToPx(30), dpToPx(10));
        // A null title falls back to defaultTitle; an empty string is shown as it is.
        titleView.setText(title != null ? title : defaultTitle);
        titleView.setTextColor(titleColor);
        titleView.setSingleLine(true);
        titleView.setFocusable(true);
        titleView.setFocusableInTouchMode(true);
        // Single line, focusability and MARQUEE together let an over-long title scroll instead of
        // wrapping.
        titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
        // Only the first four of the eight radii are non-zero, and they are passed as raw numbers,
        // not through dpToPx like the dialog radius below.
        titleView.setBackgroundDrawable(DialogUtil.createRoundRectDrawable(titleBackgroundColor,new float[]{20, 20, 20, 20, 0.0F, 0.0F, 0.0F, 0.0F}));

        // The divider height is set here from dividerHeight; e.g. 1dp at density 2 gives 1 * 2 +
        // 0.5 = 2.5, so 2px.
        titleDivider.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(dividerHeight)));
        titleDivider.setBackgroundColor(titleDividerColor);
        titleDivider.setVisibility(showTitle
                ? View.VISIBLE : View.GONE);

        messageView.setMinHeight(dpToPx(30));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, messageTextSize);
        messageView.setTextColor(messageTextColor);
        messageView.setPadding(dpToPx(15), dpToPx(10), dpToPx(15), dpToPx(10));
        messageView.setText(message);

        buttonDivider.setBackgroundColor(dividerColor);
        messageDivider.setBackgroundColor(dividerColor);

        confirmButton.setText(confirmText);
        confirmButton.setTextColor(confirmTextColor);
        confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, confirmTextSize);

        cancelButton.setText(cancelText);
        cancelButton.setTextColor(cancelTextColor);
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, cancelTextSize);
        // Only the cancel button is hidden; the 1px divider beside it stays visible.
        if (1 == buttonNumber) {
            cancelButton.setVisibility(View.GONE);
        }
        // New listeners are attached on each applyStyle call and replace the previous ones; each
        // holds this dialog and reads its callback when clicked.
        cancelButton.setOnClickListener(new CancelClickListener(this));
        closeButton.setOnClickListener(new CloseClickListener(this));
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        // The pixel radius is shared by the root background and the cancel button's stroked shape.
        float radius = dpToPx(dialogCornerRadius);
        rootLayout.setBackgroundDrawable(DialogUtil.createRoundRectDrawable(dialogBackgroundColor, radius));
        // The confirm button's corners are fixed raw values, independent of dialogCornerRadius.
        confirmButton.setBackgroundDrawable(DialogUtil.createRoundRectDrawable(confirmBackgroundColor, new float[]{4, 4, 4, 4, 4, 4, 4, 4}));
        cancelButton.setBackgroundDrawable(DialogUtil.createRoundRectStrokeDrawable(
                radius,
                cancelBackgroundColor,
                cancelStrokeColor,
                1));
    }

    /**
     * 安全地显示对话框，避免在Activity已销毁时出错
     */
    public void showSafely() {
        // Uses the same Activity check as dismissSafely; with a non-Activity context the dialog is
        // never shown through this method.
        if (isActivityAlive()) {
            show();
        }
    }

    /**
     * 当用户按下返回键时调用
     */
    @Override
    public void onBackPressed() {
        // super runs first; after that only the cancel callback fires, never confirm, and
        // dismissSafely is not called here.
        super.onBackPressed();
        if (cancelCallback != null) {
            cancelCallback.onClick();
        }
    }

}
