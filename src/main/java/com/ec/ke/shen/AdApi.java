package com.ec.ke.shen;

import android.content.Context;

public interface AdApi extends AdBaseApi {
    void triggerAd(Context context, SdkBlock body, AdResultListener listener);

    void reportStat(Context context, RespData body, AdResultListener listener);

    void reportError(Context context, AdErrorRequest body, AdResultListener listener);

    void initSdk(Context context, AdResultListener listener);
}
