package com.ec.ke.shen;

import android.content.Context;

import org.json.JSONObject;

public interface AdBaseApi {
    <T> T parseResult(String result, AdResultListener callBack);

    void request(Context context, int adType, JSONObject jsonObject, AdResultListener listener, boolean notify);
}
