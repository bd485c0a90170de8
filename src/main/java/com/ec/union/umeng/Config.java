/*
 * Holds the keys, platform name and version, SDK class name and error text that Entry reads when
 * it sets up the analytics SDK.
 */
package com.ec.union.umeng;

public class Config {
    public static final String APP_KEY = "appKey", IS_DEBUG = "isDebug";
    public static final String PLATFORM_VER = "9.4.4", UMENG_APPKEY = "UMENG_APPKEY", UMENG_CHANNEL = "UMENG_CHANNEL";
    public static final String PLATFORM_NAME = "umeng";
    /**
     * Entry looks this class up by name to confirm the SDK is present before making any SDK call.
     */
    public static final String CLS_NM = "com.umeng.commonsdk.UMConfigure";

    public static final String AD_MAIN_CLS_NOT_EXIST = "找不到jar主类...";
    public static final String[] PLATFORM_PERMISSION = {

    };
}
