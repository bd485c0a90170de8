/*
 * Receives a plugin's initialization outcome: onSuccess, or onFail with an ECAdError.
 */
package com.ec.union.ad.sdk.platform;

/**
 * 插件初始化结果回调
 */
public interface IECInitListener {
    void onSuccess();

    void onFail(ECAdError error);
}
