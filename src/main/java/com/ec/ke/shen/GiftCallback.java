/*
 * Receives the result of a gift code redemption: the parsed list or an error message.
 */
package com.ec.ke.shen;

import java.util.ArrayList;

/**
 * 礼物/兑换码列表回调接口
 */
public interface GiftCallback {
    void onGiftListLoaded(ArrayList<String> giftList);

    void onError(String msg);
}
