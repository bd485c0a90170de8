/*
 * Reads the host app's payment settings from string resources found by name through
 * Ut.getStringId. Also reads the device's ANDROID_ID from secure settings.
 */
package com.ec.union.ecu.spg.tool;

import android.content.Context;
import android.provider.Settings;

import com.ec.union.ad.sdk.Ut;

/**
 * 读取宿主应用配置的支付参数
 */
public class EPTool {

    public static String getAppId(Context context) {
        return getStringRes(context, "ec_iap_app_id");
    }

    public static String getSdkId(Context context) {
        return getStringRes(context, "ec_iap_sdk_id");
    }

    public static String getChannelId(Context context) {
        return getStringRes(context, "ec_iap_channel_id");
    }

    public static String getAndroidID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 字符串资源不存在时返回 null
     */
    private static String getStringRes(Context context, String name) {
        int id = Ut.getStringId(context, name);
        // An id of 0 or below counts as absent and yields null, so getString is never called with
        // an id that would throw Resources.NotFoundException.
        return id > 0 ? context.getResources().getString(id) : null;
    }
}
