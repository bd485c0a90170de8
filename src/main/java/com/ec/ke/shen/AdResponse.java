package com.ec.ke.shen;

/**
 * 广告接口应答
 */
public class AdResponse {
    private AdDataInfo data;
    private AdMeta status;

    public AdDataInfo getData() {
        return data;
    }

    public void setData(AdDataInfo data) {
        this.data = data;
    }

    public AdMeta getStatus() {
        return status;
    }

    public void setStatus(AdMeta status) {
        this.status = status;
    }
}
