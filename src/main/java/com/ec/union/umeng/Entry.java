/*
 * Sets up the Umeng analytics SDK in two stages driven by host lifecycle callbacks.
 * onApplicationCreate checks that the SDK class is loadable and resolves the app key, first from
 * init params and then from manifest meta-data. It reads the channel from meta-data, sets SDK
 * logging, calls preInit and reports success or failure to mInitListener. onActivityCreate then
 * calls init, which runs the full SDK init once, using the static values stored by
 * onApplicationCreate. Destroying an activity tells the SDK the process is ending.
 */
package com.ec.union.umeng;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.ec.union.ad.sdk.Ut;
import com.ec.union.ad.sdk.platform.BaseEntry;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

public class Entry extends BaseEntry {
    /**
     * Static, so values stored during application create stay visible to init on any instance;
     * they remain unset if onApplicationCreate returns early.
     */
    static String appKey, channelId;
    /**
     * Keeps the full SDK init to at most one run per process.
     */
    static boolean isInit;

    public Entry() {
        sdkNm = Config.PLATFORM_NAME;
        sdkVer = Config.PLATFORM_VER;
        sdkPermission = Config.PLATFORM_PERMISSION;
    }

    @Override
    public void onApplicationCreate() {
        // Checked before any UMConfigure call, so a missing SDK is reported as error 112 instead
        // of failing when the class is loaded.
        if (Ut.getCls(mContext.getClassLoader(), Config.CLS_NM) == null) {
            if (mInitListener != null)
                mInitListener.onFail(new ECAdError(112, Config.AD_MAIN_CLS_NOT_EXIST));
            return;
        }

        // An init param wins; the manifest meta-data is read only when the param is empty.
        appKey = mInitParams.optString(Config.APP_KEY);
        if (Ut.isStringEmpty(appKey))
            appKey = getAppMetaData(mContext, Config.UMENG_APPKEY);
        if (Ut.isStringEmpty(appKey)) {
            if (mInitListener != null)
                mInitListener.onFail(new ECAdError(111, "appKey is null!!"));
            return;
        }

        // The channel comes only from meta-data; when that is absent it falls back to "ec_default"
        // and does not fail.
        channelId = getAppMetaData(mContext, Config.UMENG_CHANNEL);
        if (Ut.isStringEmpty(channelId)) {
            Ut.logI("channelId is null!!");
            channelId = "ec_default";
        }

        UMConfigure.setLogEnabled(mInitParams.optBoolean(Config.IS_DEBUG, false));
        Ut.logI("Umeng appKey:" + appKey + ",  channelId:" + channelId);
        Ut.logI("Umeng preInit..");
        // Only preInit here; the full init waits until init is called from onActivityCreate.
        UMConfigure.preInit(mContext, appKey, channelId);
        if (mInitListener != null) mInitListener.onSuccess();
    }

    public void init() {
        Ut.logI("Umeng Init start.");
        // Returns without work if onApplicationCreate failed before storing both values, or if
        // init has already run.
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(channelId) || isInit)
            return;
        // Set before the SDK call, so later activity creations skip init.
        isInit = true;
        Ut.logI("Umeng Init now..");
        UMConfigure.init(mContext, appKey, channelId, UMConfigure.DEVICE_TYPE_PHONE, null);
        // The OAID is only logged, not stored.
        UMConfigure.getOaid(mContext, new OnGetOaidListener() {
            @Override
            public void onGetOaid(String oaid) {
                Ut.logI("Umeng oaid=" + oaid);
            }
        });
    }

    @Override
    public void onApplicationTerminate(Context context) {

    }

    @Override
    public void onApplicationConfigurationChanged(Context context, Configuration configuration) {

    }

    @Override
    public void onApplicationLowMemory(Context context) {

    }

    /**
     * Converts any meta-data value to a string (an integer 123 becomes "123"); returns null for a
     * null key, an absent key or any exception.
     */
    public String getAppMetaData(Context ctx, String key) {
        if (key == null) {
            return null;
        } else {
            try {
                // A missing meta-data bundle throws here and ends in the null return.
                ApplicationInfo appInfo = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
                Object value = appInfo.metaData.get(key);
                if (value != null) {
                    return value + "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    @Override
    public void onActivityCreate(Activity activity) {
        init();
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
        // Runs for every destroyed activity, not only the last one.
        MobclickAgent.onKillProcess(activity);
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
