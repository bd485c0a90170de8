/*
 * Turns the decrypted reply to an order request into one PayOrderCallback call: a DetailedPayInfo
 * built from the data object when status.code is exactly "0", or onError with a message that
 * includes the code and msg. Empty bodies, unparsable JSON and exceptions from the DetailedPayInfo
 * constructor also end in onError.
 */
package com.ec.ke.shen;

import android.text.TextUtils;

import com.ec.union.ecu.spg.model.DetailedPayInfo;
import com.ec.union.ecu.spg.tool.NetTool;

import org.json.JSONObject;

final class PayOrderResponseHandler implements NetTool.PostCallback {
    final PayOrderCallback callback;

    PayOrderResponseHandler(PayOrderCallback callback) {
        this.callback = callback;
    }

    @Override
    public void callback(String body) {
        if (!TextUtils.isEmpty(body)) {
            try {
                JSONObject responseJson = new JSONObject(body);
                JSONObject statusJson = responseJson.optJSONObject("status");
                // Without a status object this line throws, and the catch turns it into a parse
                // error.
                String code = statusJson.optString("code", "");
                String msg = statusJson.optString("msg", "");
                if (!TextUtils.isEmpty(code) && code.equals("0")) {
                    // data must be a JSON object; an array, a string or a missing key gives null
                    // here and leads to the empty-data error.
                    JSONObject dataJson = responseJson.optJSONObject("data");
                    if (dataJson != null) {
                        DetailedPayInfo payInfo = new DetailedPayInfo(dataJson);
                        if (callback != null) {
                            callback.onPayOrderLoaded(payInfo);
                        }
                    } else {
                        if (callback != null) {
                            callback.onError("商品信息为空。code=" + code + ", msg=" + msg);
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onError("请求商品信息失败。code=" + code + ", msg=" + msg);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onError("解析商品信息失败。" + e.getMessage());
                }
            }
        } else {
            if (callback != null) {
                callback.onError("获取商品信息失败。");
            }
        }
    }
}
