/*
 * Stand-in for the Toutiao (Pangle) ad SDK, which is not served by a registry. It shows no ad:
 * init succeeds, a load with an empty code id fails through onError, otherwise one ad loads,
 * renders or caches, and a show reports onAdShow and then the close.
 */
package com.bytedance.sdk.openadsdk;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    private static final int ERROR_CODE_ID = 40006;

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        if (isEmpty(adSlot.getCodeId())) {
            listener.onError(ERROR_CODE_ID, "code id is empty");
            return;
        }
        listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd()));
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        if (isEmpty(adSlot.getCodeId())) {
            listener.onError(ERROR_CODE_ID, "code id is empty");
            return;
        }
        TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
        listener.onFullScreenVideoAdLoad(ad);
        listener.onFullScreenVideoCached();
        listener.onFullScreenVideoCached(ad);
    }

    private static boolean isEmpty(String text) {
        return null == text || text.length() == 0;
    }
}
