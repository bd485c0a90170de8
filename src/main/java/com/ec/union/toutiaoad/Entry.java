/*
 * Plugin entry for the TTAdSdk ad platform. onApplicationCreate, reached through BaseEntry.init,
 * checks that the TTAdSdk class can be loaded and that the init parameters hold an appId. It
 * stores the appId in a static field and reports the outcome to the init listener. adInit later
 * starts TTAdSdk with that appId and skips the call once an earlier init has succeeded, using the
 * static isInit flag. Every lifecycle override is empty.
 */
package com.ec.union.toutiaoad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.ec.union.ad.sdk.Ut;
import com.ec.union.ad.sdk.platform.BaseEntry;
import com.ec.union.ad.sdk.platform.ECAdError;

/**
 * 头条广告插件入口
 */
public class Entry extends BaseEntry {
    private static final String PLATFORM_NAME = "toutiaoad";
    private static final String CLS_NM = "com.bytedance.sdk.openadsdk.TTAdSdk";
    private static final String APP_ID = "appId";

    /**
     * Static so that adInit, which runs without an instance, can read the value stored by
     * onApplicationCreate. adInit fails while it is still empty.
     */
    static String appId;
    /**
     * Set only in TTAdSdk's success callback. A failed init leaves it false, so the next adInit
     * call tries again.
     */
    static boolean isInit;

    /**
     * 广告 SDK 初始化结果回调
     */
    public interface IAdInitListener {
        void onSuccess();

        void onFailed(String failReason);
    }

    public Entry() {
        // Fixed name and version for this plugin. sdkPermission is an empty array, not null.
        sdkNm = PLATFORM_NAME;
        sdkVer = "1.0.0";
        sdkPermission = new String[0];
    }

    @Override
    public void onApplicationCreate() {
        // Checked first: if the class cannot be found, the listener gets code 112 and the
        // parameters are never read.
        if (Ut.getCls(mContext.getClassLoader(), CLS_NM) == null) {
            if (mInitListener != null)
                mInitListener.onFail(new ECAdError(112, "找不到jar主类..."));
            return;
        }
        // optString returns an empty string for a missing key. When Ut.isStringEmpty reports the
        // value empty, the listener gets code 111 and no success.
        appId = mInitParams.optString(APP_ID);
        if (Ut.isStringEmpty(appId)) {
            if (mInitListener != null)
                mInitListener.onFail(new ECAdError(111, "appId is null!!"));
            return;
        }
        // Success here only means that the class exists and an appId is present. TTAdSdk itself is
        // started later by adInit.
        if (mInitListener != null) mInitListener.onSuccess();
    }

    /**
     * 广告 SDK 只初始化一次
     */
    static void adInit(Activity activity, final IAdInitListener listener) {
        // listener is called without a null check on every path, so callers must pass one.
        if (isInit) {
            listener.onSuccess();
            return;
        }
        if (Ut.isStringEmpty(appId)) {
            listener.onFailed("appId is null!!");
            return;
        }
        // Passes the application context rather than the activity. Both outcomes are relayed to
        // listener, but only success changes isInit.
        TTAdSdk.init(activity.getApplicationContext(), new TTAdConfig.Builder().appId(appId).build(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                isInit = true;
                listener.onSuccess();
            }

            @Override
            public void fail(int code, String msg) {
                // Flattens the failure into text: code 4000 with msg "x" reaches the listener as
                // "code=4000, msg=x".
                listener.onFailed("code=" + code + ", msg=" + msg);
            }
        });
    }

    /**
     * This override and every one below do nothing.
     */
    @Override
    public void onApplicationTerminate(Context context) {
    }

    @Override
    public void onApplicationConfigurationChanged(Context context, Configuration configuration) {
    }

    @Override
    public void onApplicationLowMemory(Context context) {
    }

    @Override
    public void onActivityCreate(Activity activity) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration configuration) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }
}
