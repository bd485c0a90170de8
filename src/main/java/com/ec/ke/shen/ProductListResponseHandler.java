/*
 * Converts the decrypted product list reply into EPProductInfo objects and delivers them through
 * one ProductListCallback call. Success needs status.code exactly "0" and a non-empty data array;
 * every other case, including an empty body or a parse failure, goes to onError with a message
 * holding the code and msg or the exception text.
 */
package com.ec.ke.shen;

import android.text.TextUtils;

import com.ec.union.ecu.spg.model.EPProductInfo;
import com.ec.union.ecu.spg.tool.NetTool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class ProductListResponseHandler implements NetTool.PostCallback {
    final ProductListCallback callback;

    ProductListResponseHandler(ProductListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void callback(String body) {
        if (!TextUtils.isEmpty(body)) {
            try {
                JSONObject responseJson = new JSONObject(body);
                JSONObject statusJson = responseJson.optJSONObject("status");
                // A missing status object makes this line throw, which the catch reports.
                String code = statusJson.optString("code", "");
                String msg = statusJson.optString("msg", "");
                if (!TextUtils.isEmpty(code) && code.equals("0")) {
                    JSONArray dataJson = responseJson.optJSONArray("data");
                    // An empty data array is reported as an error, not as an empty success.
                    if (dataJson != null && dataJson.length() > 0) {
                        List<EPProductInfo> productList = new ArrayList<EPProductInfo>();
                        for (int i = 0; i < dataJson.length(); i++) {
                            // Each element must be a JSON object; a single string or number throws
                            // ClassCastException, and the catch then discards the whole list, not
                            // only that entry.
                            JSONObject json = (JSONObject) dataJson.get(i);
                            EPProductInfo productInfo = new EPProductInfo(json);
                            productList.add(productInfo);
                        }
                        if (callback != null) {
                            callback.onProductListLoaded(productList);
                        }
                    } else {
                        if (callback != null) {
                            callback.onError("商品信息列表为空。code=" + code + ", msg=" + msg);
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onError("请求商品信息列表失败。code=" + code + ", msg=" + msg);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onError("解析商品信息列表失败。" + e.getMessage());
                }
            }
        } else {
            if (callback != null) {
                callback.onError("获取商品信息列表失败。");
            }
        }
    }
}
