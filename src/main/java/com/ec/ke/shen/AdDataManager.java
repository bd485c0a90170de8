package com.ec.ke.shen;

import android.content.Context;
import android.text.TextUtils;

import com.ec.union.ad.sdk.Ut;

import java.lang.reflect.ParameterizedType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据处理
 */
public class AdDataManager implements AdApi {

    private static Byte[] lock = new Byte[0];
    private static AdApi instance;

    private AdDataManager() {
    }

    public static AdApi getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new AdDataManager();
            }
            return instance;
        }
    }

    @Override
    public <T> T parseResult(String result, AdResultListener callBack) {
        /** 解析data  */
        Object bean = null;
        try {
            if (!TextUtils.isEmpty(result)) {
                bean = Ut.toBean(result, (Class<T>) ((ParameterizedType) callBack.getClass()
                        .getGenericInterfaces()[0]).getActualTypeArguments()[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (T) bean;
    }

    @Override
    public void request(final Context context, final int adType, final JSONObject jsonObj, final AdResultListener callBack, final boolean notify) {
        /**  本地缓存数据先回调  */
        if (!notify && callBack != null) {
            String cacheData = AdCache.loadAd(context, adType, jsonObj);
            callBack.onResult(parseResult(cacheData, callBack));
        }
        /** 后台请求数据  */
        TaskExecutor.getInstance().execute(new AdRequestTask(this, adType, context, jsonObj, callBack, notify));
    }

    @Override
    public void triggerAd(Context context, SdkBlock body, AdResultListener listener) {
        if (null == instance || null == body) {
            return;
        }
        JSONObject jsonObject;
        try {
            /** 接口数据请求  */
            jsonObject = new JSONObject(Ut.toJson(body));
            instance.request(context, AdConstants.TYPE_TRIGGER, jsonObject, listener, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reportStat(Context context, RespData body, AdResultListener listener) {
        if (null != instance) {
            JSONObject jsonObject;
            try {
                /** 接口数据请求  */
                jsonObject = new JSONObject(Ut.toJson(body));
                instance.request(context, AdConstants.TYPE_STAT, jsonObject, listener, true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void reportError(Context context, AdErrorRequest body, AdResultListener listener) {
        if (null != instance) {
            JSONObject jsonObject;
            try {
                /** 接口数据请求  */
                jsonObject = new JSONObject(Ut.toJson(body));
                instance.request(context, AdConstants.TYPE_ERROR, jsonObject, listener, true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initSdk(Context context, AdResultListener listener) {
        if (null != instance) {
            instance.request(context, AdConstants.TYPE_INIT, null, listener, false);
        }
    }
}
