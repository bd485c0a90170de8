package com.ec.ke.shen;

/**
 * 广告触发请求
 */
public class SdkBlock {
    private String sdk;
    private String posId;

    public String getSdk() {
        return sdk;
    }

    public void setSdk(String sdk) {
        this.sdk = sdk;
    }

    public String getPosId() {
        return posId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }
}
