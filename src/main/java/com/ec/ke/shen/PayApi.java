/*
 * Static entry points for three JSON POST endpoints: product list, gift redemption and order
 * creation. Each builds the common app and device fields with buildCommonParams, adds its own
 * keys, turns them into a string and passes it to postRequest. postRequest encrypts the body when
 * encryptionEnabled is "true", attaches headers and posts through NetTool, with a
 * DecryptingCallback wrapped around that endpoint's response handler. The same flag also picks the
 * Content-Type header and is sent as the ec header, so the request encoding and the decryption in
 * DecryptingCallback follow one setting. The try blocks cover only building and sending; response
 * errors arrive through the handlers.
 */
package com.ec.ke.shen;

import android.content.Context;
import android.text.TextUtils;

import com.ec.union.ecu.spg.tool.EPTool;
import com.ec.union.ecu.spg.tool.LogTool;
import com.ec.union.ecu.spg.tool.NetTool;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 支付相关 Api 接口
 */
public class PayApi {

    private static String BASE_URL = "https://api.example"; // 基础URL
    /**
     * These URLs are concatenated once at class initialisation, so later changes to BASE_URL do
     * not reach them.
     */
    private static String payOrderUrl = BASE_URL + "/api/payOrder"; // 下单接口
    private static String redeemGiftsUrl = BASE_URL + "/api/redeemGifts"; // 兑换礼物/赠品接口
    private static String productListUrl = BASE_URL + "/api/productList"; // 获取商品列表接口

    private static String jsonContentType = "application/json;charset=utf-8"; // JSON内容类型
    private static String htmlContentType = "html/text"; // HTML内容类型

    private static String platform = "android"; // 平台类型
    private static String apiVersion = "1"; // API版本号
    /**
     * Compared with equals("true"), so any other value, including "TRUE", turns encryption off for
     * both requests and responses; package-private so DecryptingCallback can read it.
     */
    static String encryptionEnabled = "true"; // 是否启用加密
    private static String jsonAccept = "application/json"; // JSON接受类型

    /**
     * 构建HTTP请求头信息
     */
    public static ArrayList<NetTool.Header> buildHeaders() {
        ArrayList<NetTool.Header> headers = new ArrayList<>();
        // 根据是否启用加密选择内容类型
        headers.add(new NetTool.Header("Content-Type", encryptionEnabled.equals("true")
                ? htmlContentType
                : jsonContentType));
        headers.add(new NetTool.Header("platform", platform)); // 平台标识
        headers.add(new NetTool.Header("apiver", apiVersion)); // API版本
        headers.add(new NetTool.Header("ec", encryptionEnabled)); // 加密标识
        headers.add(new NetTool.Header("Accept", jsonAccept)); // 接受类型
        return headers;
    }

    /**
     * 构建通用请求参数
     */
    public static JSONObject buildCommonParams(Context context) {
        JSONObject requestParams = new JSONObject();
        try {
            // putOpt skips null values, so a field EPTool cannot supply is left out rather than
            // sent as null. An exception stops the filling, and the fields added so far are
            // returned.
            requestParams.putOpt("appId", EPTool.getAppId(context));
            requestParams.putOpt("sdkId", EPTool.getSdkId(context));
            requestParams.putOpt("packageName", context.getPackageName());
            requestParams.putOpt("channelId", EPTool.getChannelId(context));
            requestParams.putOpt("androidId", EPTool.getAndroidID(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestParams;
    }

    /**
     * 获取商品列表
     */
    public static void fetchProductList(Context context, ProductListCallback callback) {
        LogTool.i("apiver=" + apiVersion);
        try {
            JSONObject params = buildCommonParams(context);
            String requestData = params.toString();
            postRequest(productListUrl, requestData, new ProductListResponseHandler(callback));
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError("请求商品信息列表出错。" + e.getMessage());
            }
        }
    }

    /**
     * 兑换礼品的Api
     */
    public static void redeemGift(Context context, String code, GiftCallback callback) {
        try {
            JSONObject params = buildCommonParams(context);
            // A null code is left out of the request by putOpt.
            params.putOpt("exchangeCode", code);
            String requestData = params.toString();
            postRequest(redeemGiftsUrl, requestData, new GiftResponseHandler(callback));
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError("兑换礼物出错。" + e.getMessage());
            }
        }
    }

    /**
     * 下单接口（获取商品信息）
     */
    public static void payOrder(Context context, String payCode, String cpOrderId, PayOrderCallback callback) {
        LogTool.i("apiver=" + apiVersion);
        try {
            JSONObject params = buildCommonParams(context);
            params.putOpt("payCode", payCode);
            params.putOpt("cpOrderId", cpOrderId);
            String requestData = params.toString();
            postRequest(payOrderUrl, requestData, new PayOrderResponseHandler(callback));
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError("请求商品信息出错。" + e.getMessage());
            }
        }
    }

    // 发送POST请求
    private static void postRequest(String url, String data, NetTool.PostCallback callback) {
        LogTool.d("url=" + url);
        LogTool.d("requestData=" + data);
        // The log lines above show the plaintext; an empty body is posted without encryption.
        String encryptedData = (encryptionEnabled.equals("true") && !TextUtils.isEmpty(data))
                ? CryptoUtil.encrypt(data)
                : data;
        // Headers are rebuilt for each request from the current flag.
        NetTool.post(url, encryptedData, buildHeaders(), new DecryptingCallback(callback));
    }
}
