/*
 * Wraps a response callback so each body from NetTool.post is decrypted with CryptoUtil when
 * PayApi.encryptionEnabled is exactly "true", logged, and then handed to the wrapped handler,
 * which therefore sees plaintext JSON.
 */
package com.ec.ke.shen;

import com.ec.union.ecu.spg.tool.LogTool;
import com.ec.union.ecu.spg.tool.NetTool;

final class DecryptingCallback implements NetTool.PostCallback {
    final NetTool.PostCallback delegate;

    DecryptingCallback(NetTool.PostCallback callback) {
        this.delegate = callback;
    }

    /**
     * 网络请求回调，并处理响应数据的解密和日志记录，最后将响应内容传递给下一个回调处理
     */
    @Override
    public void callback(String body) {
        String responseBody = PayApi.encryptionEnabled.equals("true")
                ? CryptoUtil.decrypt(body)
                : body;
        LogTool.d("response=" + responseBody);
        // A null delegate is allowed; the body is then only logged.
        if (delegate != null) {
            delegate.callback(responseBody);
        }
    }
}
