/*
 * Reads the privacy-notice settings that were stored on the device, plus a few package facts.
 * loadConfig reads a stored string, RC4-decrypts it and parses it as JSON. It then picks the list
 * item whose type is "Notice" and Base64-decodes that item's payload into the config object, which
 * is cached in cachedConfig. Each getter calls loadConfig. The boolean getters return false, and
 * the string getters null, when there is no config; a present config with a missing key gives ""
 * from the string getters. The other helpers cover the process name, application meta-data, the
 * channel check and the app label.
 */
package com.ec.union.notice;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.ec.union.ad.sdk.Ut;

import org.json.JSONArray;
import org.json.JSONObject;

public class NoticeConfig {

    /**
     * 是否展示隐私协议
     */
    public static boolean isShowNotice(Activity activity) {
        // Each call goes through loadConfig, which returns the cached object after the first
        // successful parse.
        JSONObject jo = loadConfig(activity);
        if (null != jo) {
            if (jo.has(NoticeConstants.KEY_IS_SHOW_NOTICE)) {
                return jo.optBoolean(NoticeConstants.KEY_IS_SHOW_NOTICE, false);
            }
        }
        return false;
    }

    /**
     * Scans the running processes for this pid; returns null if there is no match, no
     * ActivityManager, or any exception, including a null process list.
     */
    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (manager != null) {
                for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                    if (process.pid == pid) {
                        return process.processName;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Only the process named exactly after the package counts, so a secondary process such as
     * "pkg:remote" gives false.
     */
    public static boolean isMainProcess(final Context context) {
        if (null != context) {
            return context.getPackageName().equals(getProcessName(context));
        }
        return false;
    }

    /**
     * For package "com.a.b" and number 1, this hashes "com.a.b1" with Ut.getSHA; with no context
     * it hashes "1".
     */
    private static String hashWithPackage(Context context, int number) {
        String hashPackage;
        if (null == context) {
            hashPackage = String.valueOf(number);
        } else {
            hashPackage = context.getPackageName() + number;
        }
        return Ut.getSHA(hashPackage);
    }

    /**
     * Filled only by a successful loadConfig and cleared by Entry.onDestroy; failed reads leave it
     * null, so the read is retried on the next call.
     */
    public static JSONObject cachedConfig;

    /**
     * Returns def for a null context, an empty key, a missing value, or any exception; a null
     * meta-data bundle throws inside the try and also returns def.
     */
    public static String getMetaData(Context context, String key, String def) {
        if (context == null || TextUtils.isEmpty(key)) {
            return def;
        }
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai == null) {
                return def;
            }
            Bundle bundle = ai.metaData;
            Object value = bundle.get(key);
            // A non-string meta-data value is turned into text, e.g. an integer 5 becomes "5".
            return value == null ? def : value instanceof String ? (String) value : String.valueOf(value);
        } catch (Exception e) {
            e.printStackTrace();
            Ut.logD("ut get metadata fail. key=" + key + ", value=" + def);
        }
        return def;
    }


    /**
     * @Brief 解析本地json
     */
    private static JSONObject loadConfig(Activity activity) {
        try {
            if (null != cachedConfig) {
                return cachedConfig;
            }
            // The storage key is derived from the package name through hashWithPackage.
            String jsonString = Ut.getStringParam(activity, Ut.deCode("BAEmBAYNAA=="), hashWithPackage(activity, 1), Ut.deCode(""), 1);
            // 结果为null 不解析
            if (Ut.isStringEmpty(jsonString)) {
                return null;
            }
            // The decrypted text must hold a "data" object containing a "q" array; if either is
            // missing, an exception is thrown, caught below, and null is returned.
            jsonString = Ut.decry_RC4_string(jsonString);
            JSONObject data = new JSONObject(jsonString).optJSONObject(NoticeConstants.KEY_DATA);
            JSONArray rsList = data.getJSONArray(NoticeConstants.KEY_LIST);
            if (null != rsList && rsList.length() > 0) {
                // Only the first item whose "q1" type equals "Notice" is used; its "q3" payload is
                // Base64 text that holds the config JSON, and later items are ignored.
                for (int k = 0, size = rsList.length(); k < size; k++) {
                    JSONObject item = rsList.getJSONObject(k);
                    String type = item.optString(NoticeConstants.KEY_TYPE);
                    if (NoticeConstants.PARAM_TYPE_NOTICE.equals(type)) {
                        String result = item.optString(NoticeConstants.KEY_PAYLOAD);
                        // The decoded bytes are turned into text with the platform's default
                        // charset.
                        result = new String(Base64.decode(result, Base64.DEFAULT));
                        cachedConfig = new JSONObject(result);
                        return cachedConfig;
                    }
                }
            }

        } catch (Exception e) {
            // Any decode, decryption or parse failure ends here and yields null, leaving no cached
            // value.
            Ut.logD("param error");
        }
        return null;
    }

    /**
     * 是否退出游戏
     */
    public static boolean isExitGame(Activity activity) {
        JSONObject jo = loadConfig(activity);
        if (null != jo) {
            if (jo.has(NoticeConstants.KEY_IS_EXIT_GAME)) {
                return jo.optBoolean(NoticeConstants.KEY_IS_EXIT_GAME, false);
            }
        }
        return false;
    }

    /**
     * 是否只允许一次
     */
    public static boolean isOnlyOne(Activity activity) {
        JSONObject jo = loadConfig(activity);
        if (null != jo) {
            if (jo.has(NoticeConstants.KEY_IS_ONLY_ONE)) {
                return jo.optBoolean(NoticeConstants.KEY_IS_ONLY_ONE, false);
            }
        }
        return false;
    }

    /**
     * 是否特殊渠道包
     */
    public static boolean isSpecialChannel(Context context) {
        if (null != context) {
            // A resource id below 1 means the channel string resource was not found, so the build
            // is not treated as special.
            int stringId = Ut.getStringId(context, NoticeConstants.KEY_IAP_CHANNEL_ID);
            if (stringId < 1) {
                Ut.logE("strid is " + stringId);
            } else {
                String data = context.getResources().getString(stringId);
                // Only the four channel ids listed in NoticeConstants count as special; any other
                // value gives false.
                return NoticeConstants.CHANNEL_1006.equals(data) || NoticeConstants.CHANNEL_1070.equals(data)
                        || NoticeConstants.CHANNEL_1007.equals(data) || NoticeConstants.CHANNEL_1017.equals(data);
            }
        }
        return false;
    }


    /**
     * 获取标题
     */
    public static String getTitle(Activity activity) {
        // Returns null only when no config could be loaded; a config without a title gives "".
        JSONObject jo = loadConfig(activity);
        if (null != jo) {
            return jo.optString(NoticeConstants.KEY_TITLE);
        }
        return null;
    }

    /**
     * 获取应用名称标题
     */
    public static String getAppLabel(Context context) {
        String appName = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            ApplicationInfo appInfo = packageInfo.applicationInfo;
            int stringId = appInfo.labelRes;
            // Uses the label resource when one is set, otherwise the label the package manager
            // gives (a literal label, or the package name). Returns null only when the package
            // lookup fails.
            appName = stringId > 0
                    ? context.getResources().getString(stringId)
                    : packageManager.getApplicationLabel(appInfo).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appName;
    }

    /**
     * 获取副标题
     */
    public static String getSubTitle(Activity activity) {
        JSONObject jo = loadConfig(activity);
        if (null != jo) {
            return jo.optString(NoticeConstants.KEY_SUB_TITLE);
        }
        return null;
    }

    /**
     * 获取内容
     */
    public static String getContent(Activity activity) {
        // The content is passed to the dialog as the body text, just as contentHtml is on the
        // init-param path.
        JSONObject jo = loadConfig(activity);
        if (null != jo) {
            return jo.optString(NoticeConstants.KEY_CONTENT);
        }
        return null;
    }

    /**
     * 获取确认文字
     */
    public static String getConfirmText(Activity activity) {
        JSONObject jo = loadConfig(activity);
        if (null != jo) {
            return jo.optString(NoticeConstants.KEY_CONFIRM_TEXT);
        }
        return null;
    }

    /**
     * 获取拒绝按钮文字
     */
    public static String getExitBtnText(Activity activity) {
        JSONObject jo = loadConfig(activity);
        if (null != jo) {
            return jo.optString(NoticeConstants.KEY_EXIT_BTN_TEXT);
        }
        return null;
    }

    /**
     * 是否展示拒绝退出游戏按钮
     */
    public static boolean isShowExitBtn(Activity activity) {
        // Like the other boolean getters, gives false both when there is no config and when the
        // key is absent.
        JSONObject jo = loadConfig(activity);
        if (null != jo) {
            if (jo.has(NoticeConstants.KEY_IS_SHOW_EXIT_BTN)) {
                return jo.optBoolean(NoticeConstants.KEY_IS_SHOW_EXIT_BTN, false);
            }
        }
        return false;
    }

    /**
     * 是否外跳
     */
    public static boolean isLinkOut(Activity activity) {
        JSONObject jo = loadConfig(activity);
        if (null != jo) {
            if (jo.has(NoticeConstants.KEY_IS_LINK_OUT)) {
                return jo.optBoolean(NoticeConstants.KEY_IS_LINK_OUT, false);
            }
        }
        return false;
    }
}
