package com.ec.ke.shen;

import android.content.Context;

import com.ec.union.ad.sdk.Ut;

import org.json.JSONObject;

/**
 * 构建接口请求体: 公共字段加上请求数据的字段
 */
class RequestBuilder {

    static String buildInitBody(Context context) {
        return build(context, null);
    }

    static String buildTriggerBody(Context context, SdkBlock body) {
        return build(context, body);
    }

    static String buildStatBody(Context context, RespData body) {
        return build(context, body);
    }

    static String buildReportBody(Context context, AdErrorRequest body) {
        return build(context, body);
    }

    private static String build(Context context, Object body) {
        try {
            JSONObject json = null == body ? new JSONObject() : new JSONObject(Ut.toJson(body));
            json.put("packageName", context.getPackageName());
            json.put("sdkVer", AdConstants.SDK_VERSION_CODE);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
