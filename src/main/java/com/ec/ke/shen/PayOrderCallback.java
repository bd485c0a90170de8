package com.ec.ke.shen;

import com.ec.union.ecu.spg.model.DetailedPayInfo;

/**
 * 下单回调接口
 */
public interface PayOrderCallback {
    void onPayOrderLoaded(DetailedPayInfo payInfo);

    void onError(String msg);
}
