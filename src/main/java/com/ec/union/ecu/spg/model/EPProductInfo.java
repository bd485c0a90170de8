/*
 * Product details read once from a JSON object into final fields. A missing payCode or productName
 * becomes an empty string, and a missing price becomes 0.
 */
package com.ec.union.ecu.spg.model;

import org.json.JSONObject;

/**
 * 商品信息
 */
public class EPProductInfo {
    private final String payCode;
    private final String productName;
    private final int price;

    public EPProductInfo(JSONObject json) {
        payCode = json.optString("payCode");
        productName = json.optString("productName");
        price = json.optInt("price");
    }

    public String getPayCode() {
        return payCode;
    }

    public String getProductName() {
        return productName;
    }

    public int getPrice() {
        return price;
    }
}
