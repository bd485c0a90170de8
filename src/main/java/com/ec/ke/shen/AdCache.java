package com.ec.ke.shen;

import android.content.Context;

import com.ec.union.ad.sdk.Ut;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdCache {

    private static final String arrayKey = Ut.deCode("");

    private static final String sdkKey = Ut.deCode("");

    private static final String posKey = Ut.deCode("");

    private static final String itemIdKey = Ut.deCode("");

    private static final String typeKey = Ut.deCode("");

    private static final String weightKey = Ut.deCode("");

    private static final String nameKey = Ut.deCode("");

    private static final String planKey = Ut.deCode("");

    private static final String platformKey = Ut.deCode("");

    private static String buildCachedAd(int adType, String initData, JSONObject jsonObj) {
        String data = null;
        if (!Ut.isStringEmpty(initData)) {
            JSONObject jsonData;
            try {
                jsonData = new JSONObject(Ut.decry_RC4_string(initData));
            } catch (Exception e) {
                e.printStackTrace();
                return data;
            }
            switch (adType) {
                case AdConstants.TYPE_INIT:
                    if (null != jsonData) {
                        data = jsonData.optString("");
                    }
                    break;
                case AdConstants.TYPE_TRIGGER:
                    if (null != jsonData) {
                        String sdkData = jsonData.optString("");
                        String key = jsonObj.optString(sdkKey) + Ut.deCode("") + jsonObj.optString(posKey);
                        JSONArray sdkArray;
                        try {
                            sdkArray = new JSONObject(sdkData).optJSONArray(key);
                            sdkArray = filterArray(sdkArray, jsonObj);
                            if (sdkArray != null && sdkArray.length() > 0) {
                                int len = sdkArray.length();
                                AdResponse response = new AdResponse();
                                AdDataInfo info = new AdDataInfo();
                                info.setR1(jsonObj.optString(posKey));
                                List<AdSdkInfo> list = new ArrayList<>();
                                for (int i = 0; i < len; i++) {
                                    AdSdkInfo putInfo = new AdSdkInfo();
                                    putInfo.setItemId(sdkArray.getJSONObject(i).optString(itemIdKey));
                                    putInfo.setType(sdkArray.getJSONObject(i).optString(typeKey));
                                    putInfo.setEncodedValue(sdkArray.getJSONObject(i).optString(nameKey));
                                    putInfo.setKey(sdkArray.getJSONObject(i).optString(weightKey));
                                    list.add(putInfo);
                                }
                                info.setAdItems(list);
                                response.setData(info);
                                AdMeta meta = new AdMeta();
                                meta.setPlan(planKey);
                                meta.setPlatform(platformKey);
                                response.setStatus(meta);
                                data = Ut.toJson(response);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
        return data;
    }

    private static String cacheKey(Context context, int adType, JSONObject jsonObj) {
        // A trigger answer belongs to one ad position, so its key holds the trigger body as well.
        String type = adType == AdConstants.TYPE_TRIGGER && jsonObj != null ? adType + jsonObj.toString() : String.valueOf(adType);
        if (context == null) {
            return Ut.getSHA(type);
        }
        return Ut.getSHA(context.getPackageName() + type);
    }

    /**
     * 接口数据缓存
     */
    public static String loadAd(Context context, int adType, JSONObject jsonObj) {
        String data = null;
        if (null != context) {
            try {
                /** 获取sp缓存的接口数据  */
                data = Ut.getStringParam(context, AdConstants.CACHE_NAME, cacheKey(context, adType, jsonObj), Ut.deCode(""), AdConstants.CACHE_MODE_LOCAL);
                if (!Ut.isStringEmpty(data)) {
                    /** 解密data  */
                    data = Ut.decry_RC4_string(data);
                } else {
                    /**  sp中没有获取到, 从assets缓存中获取配置数据  */
                    String initData = Ut.getStringFromAssets(context, "");
                    /** 对配置数据进行解析  */
                    data = buildCachedAd(adType, initData, jsonObj);
                }
            } catch (Exception e) {
                Ut.logE(Ut.deCode("") + e.getMessage());
            }
        }
        return data;
    }

    private static JSONArray filterArray(JSONArray sdkArray, JSONObject jsonObj) {
        JSONArray array = new JSONArray();
        try {
            JSONArray posArray = jsonObj.getJSONArray(arrayKey);
            if (sdkArray == null || sdkArray.length() <= 0 || posArray == null
                    || posArray.length() <= 0) {
                return array;
            }
            int pl = sdkArray.length();
            int sl = posArray.length();
            for (int i = 0; i < sl; i++) {
                for (int j = 0; j < pl; j++) {
                    if (sdkArray.getJSONObject(j).optString(itemIdKey)
                            .equals(posArray.getJSONObject(i).optString(itemIdKey))) {
                        array.put(sdkArray.getJSONObject(j));
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array;
    }

    /**
     * 接口数据存储
     */
    public static void saveCache(Context context, int adType, JSONObject jsonObj, String data) {
        if (null != context) {
            /** 加密data */
            String saveData = Ut.encry_RC4_string(data);
            /** 存入sp对应的键值中  */
            Ut.setStringParam(context, AdConstants.CACHE_NAME, cacheKey(context, adType, jsonObj), saveData, AdConstants.CACHE_MODE_LOCAL);
        }
    }
}
