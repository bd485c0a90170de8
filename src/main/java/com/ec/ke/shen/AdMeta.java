package com.ec.ke.shen;

/**
 * 应答的方案与平台
 */
public class AdMeta {
    private String plan;
    private String platform;

    public String getPlan() {
        return plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
