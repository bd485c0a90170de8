package com.ec.ke.shen;

import java.util.List;

/**
 * 广告位数据: r1 为广告位, adItems 为其广告
 */
public class AdDataInfo {
    private String r1;
    private List<AdSdkInfo> adItems;

    public String getR1() {
        return r1;
    }

    public void setR1(String r1) {
        this.r1 = r1;
    }

    public List<AdSdkInfo> getAdItems() {
        return adItems;
    }

    public void setAdItems(List<AdSdkInfo> adItems) {
        this.adItems = adItems;
    }
}
