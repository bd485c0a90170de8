/*
 * Parses the decrypted JSON reply to a gift redemption and reports exactly one outcome to a
 * GiftCallback: the non-empty strings from data when status.code is "0", otherwise an error text
 * carrying the code and msg. An empty body, bad JSON or any exception during parsing also ends in
 * onError.
 */
package com.ec.ke.shen;

import android.text.TextUtils;

import com.ec.union.ecu.spg.tool.NetTool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class GiftResponseHandler implements NetTool.PostCallback {
    final GiftCallback callback;

    GiftResponseHandler(GiftCallback callback) {
        this.callback = callback;
    }

    @Override
    public void callback(String body) {
        if (!TextUtils.isEmpty(body)) {
            try {
                JSONObject responseJson = new JSONObject(body);
                JSONObject statusJson = responseJson.optJSONObject("status");
                // A missing status object leaves statusJson null, so this call throws and the
                // catch reports a parse failure.
                String code = statusJson.optString("code", "");
                String msg = statusJson.optString("msg", "");
                // Only the exact string "0" counts as success; "00" or a missing code goes to the
                // error branch.
                if (!TextUtils.isEmpty(code) && code.equals("0")) {
                    JSONArray dataJson = responseJson.optJSONArray("data");
                    ArrayList<String> giftList = new ArrayList<>();
                    if (dataJson != null) {
                        // Empty entries are dropped: data ["A1", "", "B2"] yields [A1, B2]. If
                        // nothing remains, the result is an error even though code is "0".
                        for (int i = 0; i < dataJson.length(); i++) {
                            String gift = dataJson.optString(i);
                            if (!TextUtils.isEmpty(gift)) {
                                giftList.add(gift);
                            }
                        }
                    }
                    if (giftList.size() > 0) {
                        if (callback != null) {
                            callback.onGiftListLoaded(giftList);
                        }
                    } else {
                        if (callback != null) {
                            callback.onError("礼物列表为空。code=" + code + ", msg=" + msg);
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onError("code=" + code + ", msg=" + msg);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onError("解析兑换码信息失败。" + e.getMessage());
                }
            }
        } else {
            if (callback != null) {
                callback.onError("获取兑换码信息失败");
            }
        }
    }
}
