package com.ec.ke.shen;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ec.union.ad.sdk.Ut;

import org.json.JSONObject;

class AdRequestTask implements Runnable {

    final AdDataManager owner;
    final int adType;
    final Context context;
    final JSONObject params;
    final AdResultListener callback;
    final boolean notifyCallback;

    AdRequestTask(AdDataManager owner, int adType, Context context, JSONObject params, AdResultListener callback, boolean notifyCallback) {
        this.owner = owner;
        this.adType = adType;
        this.context = context;
        this.params = params;
        this.callback = callback;
        this.notifyCallback = notifyCallback;
    }

    @Override
    public void run() {
        final String url;
        final String post;
        switch (adType) {
            case AdConstants.TYPE_INIT:
                url = AdConstants.INIT_URL;
                post = RequestBuilder.buildInitBody(context);
                break;
            case AdConstants.TYPE_TRIGGER:
                url = AdConstants.TRIGGER_URL;
                post = RequestBuilder.buildTriggerBody(context, Ut.toBean(params.toString(), SdkBlock.class));
                break;
            case AdConstants.TYPE_STAT:
                url = AdConstants.STAT_URL;
                post = RequestBuilder.buildStatBody(context, Ut.toBean(params.toString(), RespData.class));
                break;
            case AdConstants.TYPE_ERROR:
                url = AdConstants.REPORT_URL;
                post = RequestBuilder.buildReportBody(context, Ut.toBean(params.toString(), AdErrorRequest.class));
                break;
            default:
                return;
        }
        String result = null;
        if (Ut.isNetConnect(context)) {
            Ut.logD("Req url:" + url);
            Ut.logD("Req data:" + post);
            HttpResponse response = Ut.httpPost(context, url, post, true);
            Ut.logD("Res data:" + response);
            if (response != null && !Ut.isStringEmpty(response.content)) {
                result = response.content;
                AdCache.saveCache(context, adType, params, response.content);
            }
        }
        if (Ut.isStringEmpty(result)) {
            result = AdCache.loadAd(context, adType, params);
        }
        final Object obj = owner.parseResult(result, callback);
        new Handler(Looper.getMainLooper()).post(new ResultDispatchTask(this, obj));
    }
}
