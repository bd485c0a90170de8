/*
 * Order result read once from a JSON object into final fields. A missing key gives an empty
 * string, or 0 for price, instead of throwing.
 */
package com.ec.union.ecu.spg.model;

import org.json.JSONObject;

/**
 * 下单结果
 */
public class DetailedPayInfo {
    private final String orderId;
    private final String payCode;
    private final String cpOrderId;
    private final int price;

    public DetailedPayInfo(JSONObject json) {
        orderId = json.optString("orderId");
        payCode = json.optString("payCode");
        cpOrderId = json.optString("cpOrderId");
        price = json.optInt("price");
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPayCode() {
        return payCode;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public int getPrice() {
        return price;
    }
}
