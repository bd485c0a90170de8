/*
 * Privacy-notice entry point for the ad SDK's plugin system: onApplicationCreate first checks that
 * the BBNoticeUtil dialog class can be loaded, and fails init with code 112 if it cannot.
 * Otherwise it copies the init parameters into the static fields below and into NoticeConstants'
 * texts, reports success, and registers NoticeLifecycleCallbacks on the Application. NoticeHandler
 * later reads those statics to show the dialog or start the game's main activity through
 * launchActivity. Of the Activity and Application hooks, only onDestroy does any work: it clears
 * NoticeConfig's cached config.
 */
package com.ec.union.notice;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import com.ec.union.ad.sdk.Ut;
import com.ec.union.ad.sdk.platform.BaseEntry;
import com.ec.union.ad.sdk.platform.ECAdError;

/**
 * 隐私版本入口类
 */
public class Entry extends BaseEntry {

    /**
     * Sent by NoticeLifecycleCallbacks and matched by NoticeHandler.
     */
    static final int MSG_SHOW = 1;
    static final long DELAY_MILLIS = 100;
    NoticeHandler handler;

    /**
     * When true, NoticeHandler shows the dialog with these init-param values and skips the stored
     * config entirely.
     */
    static boolean showNotice = false; // 是否展示隐私协议
    static boolean exitGame = false; // 是否退出游戏
    static boolean onlyOne = false; // 是否只允许1次
    private static boolean enabled = true;
    static String confirmText; // 同意按钮内容
    static boolean showExitButton; // 是否显示拒绝退出游戏按钮
    static String exitButtonText; // 拒绝按钮内容
    static boolean linkOut; // 是否外跳
    /**
     * Set by NoticeHandler from the ec_game_main meta-data, and logged by launchActivity when a
     * launch fails.
     */
    static String mainClassName;
    /**
     * Set to true just before the launch is attempted, so it stays true even if launchActivity
     * then fails.
     */
    static boolean mainLaunched;
    static String extraUrl;

    /**
     * Fills BaseEntry's identity fields: the name and version from NoticeConstants, and an empty
     * permission list.
     */
    public Entry() {
        sdkNm = NoticeConstants.SDK_NAME;
        sdkVer = NoticeConstants.SDK_VERSION;
        sdkPermission = NoticeConstants.EMPTY_STRING_ARRAY;
    }

    // 启动指定的Activity并关闭当前Activity
    static void launchActivity(final Activity activity, final String activityClsName) {
        // The class is loaded and initialised with the activity's own class loader; startActivity
        // runs before finish, so the new screen is queued before the current one closes.
        try {
            final Class<?> clazz = Class.forName(activityClsName, true, activity.getClassLoader());
            activity.startActivity(new Intent(activity.getApplicationContext(), clazz));
            activity.finish();
        } catch (final Exception e) {
            Log.e("actv", mainClassName);
        }
    }


    @Override
    public void onActivityCreate(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onApplicationConfigurationChanged(Context context, Configuration configuration) {

    }

    @Override
    public void onApplicationCreate() {
        // A null class means the dialog class is not packaged; init then fails and no static field
        // is set and no callback is registered.
        Class cls = Ut.getCls(mContext.getClassLoader(), NoticeConstants.UTIL_CLASS_NAME);
        if (cls == null) {
            if (mInitListener != null) {
                mInitListener.onFail(new ECAdError(112, NoticeConstants.JAR_MAIN_CLASS_MISSING_MSG));
            }
            return;
        }
        // The app label is prepended to the static default, e.g. label "Foo" gives "Foo-隐私政策"; the
        // field is rewritten in place on each call.
        NoticeConstants.privacyTitle = NoticeConfig.getAppLabel(mContext) + NoticeConstants.privacyTitle;
        // For special channel builds, the feedback paragraph goes ahead of the default content.
        NoticeConstants.contentHtml = NoticeConfig.isSpecialChannel(mContext) ? NoticeConstants.feedbackHtml + NoticeConstants.contentHtml : NoticeConstants.contentHtml;
        showNotice = mInitParams.optBoolean(NoticeConstants.KEY_IS_SHOW_NOTICE, false);
        exitGame = mInitParams.optBoolean(NoticeConstants.KEY_IS_EXIT_GAME, false);
        onlyOne = mInitParams.optBoolean(NoticeConstants.KEY_IS_ONLY_ONE, false);
        // optString gives "" for a missing key, so an absent or empty title keeps the
        // label-prefixed default.
        NoticeConstants.privacyTitle = TextUtils.isEmpty(mInitParams.optString(NoticeConstants.KEY_TITLE)) ? NoticeConstants.privacyTitle : mInitParams.optString(NoticeConstants.KEY_TITLE);
        NoticeConstants.companyName = TextUtils.isEmpty(mInitParams.optString(NoticeConstants.KEY_SUB_TITLE)) ? NoticeConstants.companyName : mInitParams.optString(NoticeConstants.KEY_SUB_TITLE);

        // A supplied content also gets the feedback paragraph in special channels, so those builds
        // show it whether the content is default or custom.
        NoticeConstants.contentHtml = TextUtils.isEmpty(mInitParams.optString(NoticeConstants.KEY_CONTENT)) ? NoticeConstants.contentHtml :
                NoticeConfig.isSpecialChannel(mContext) ? NoticeConstants.feedbackHtml + mInitParams.optString(NoticeConstants.KEY_CONTENT) : mInitParams.optString(NoticeConstants.KEY_CONTENT);

        String confirm = mInitParams.optString(NoticeConstants.KEY_CONFIRM_TEXT);
        confirmText = TextUtils.isEmpty(confirm) ? NoticeConstants.defaultConfirmText : confirm;

        // optBoolean without a default yields false when the key is missing.
        showExitButton = mInitParams.optBoolean(NoticeConstants.KEY_IS_SHOW_EXIT_BTN);

        String exitText = mInitParams.optString(NoticeConstants.KEY_EXIT_BTN_TEXT);
        exitButtonText = TextUtils.isEmpty(exitText) ? NoticeConstants.defaultExitText : exitText;

        linkOut = mInitParams.optBoolean(NoticeConstants.KEY_IS_LINK_OUT);
        // Success is reported before the callbacks are registered.
        if (null != mInitListener) {
            mInitListener.onSuccess();
        }

        // Only an Application context can register the callbacks; with any other context, the
        // dialog or launch flow is never triggered.
        if (mContext instanceof Application) {
            ((Application) mContext).registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    @Override
    public void onApplicationLowMemory(Context context) {

    }

    @Override
    public void onApplicationTerminate(Context context) {

    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {

    }

    @Override
    public void onDestroy(Activity activity) {
        // Clearing the cache makes the next NoticeConfig lookup read and decode the stored config
        // again.
        NoticeConfig.cachedConfig = null;
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    /**
     * Built during construction, so the callbacks hold this Entry from the start.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new NoticeLifecycleCallbacks(this);
}
