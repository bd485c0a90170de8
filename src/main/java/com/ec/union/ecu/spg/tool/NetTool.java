/*
 * Sends an HTTP POST through Ut.httpPost on a TaskExecutor thread and hands the response body to a
 * callback on the main thread. The body is null when no response came back. Headers are copied in
 * list order into a map before sending.
 */
package com.ec.union.ecu.spg.tool;

import android.os.Handler;
import android.os.Looper;

import com.ec.ke.shen.HttpResponse;
import com.ec.ke.shen.TaskExecutor;
import com.ec.union.ad.sdk.Ut;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 网络请求: 后台发送, 在主线程回调应答内容
 */
public class NetTool {

    public interface PostCallback {
        /**
         * body 为 null 表示请求失败
         */
        void callback(String body);
    }

    public static class Header {
        final String name;
        final String value;

        public Header(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    public static void post(final String url, final String data, final ArrayList<Header> headers, final PostCallback callback) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // LinkedHashMap keeps the list's order. A repeated header name keeps its first
                // position but takes its last value: for example, (A,1), (B,2), (A,3) sends A=3
                // and then B=2.
                Map<String, String> headerMap = new LinkedHashMap<>();
                if (null != headers) {
                    for (Header header : headers) {
                        headerMap.put(header.name, header.value);
                    }
                }
                HttpResponse response = Ut.httpPost(url, data, headerMap);
                // A null response becomes a null body, which the callback contract treats as
                // failure.
                final String body = null == response ? null : response.content;
                // The callback always runs on the main looper, even after a failed request, so it
                // may touch views; a null callback is skipped.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != callback) {
                            callback.callback(body);
                        }
                    }
                });
            }
        });
    }
}
