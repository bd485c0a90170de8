/*
 * Lists ad kinds; each constant holds the fixed string returned by getAdType.
 */
package com.ec.union.ad.sdk.api;

/**
 * 广告类型, 其值为插件中广告类的类名
 */
public enum ECAdType {
    INTERSTITIAL("Interstitial");

    private final String adType;

    ECAdType(String adType) {
        this.adType = adType;
    }

    public String getAdType() {
        return adType;
    }
}
