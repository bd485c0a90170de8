/*
 * Callbacks an ad reports to: ready, shown, clicked, dismissed, or failed with an ECAdError.
 */
package com.ec.union.ad.sdk.platform;

public interface IECAdListener {
    void onAdReady();

    void onAdShow();

    void onAdClick();

    void onAdDismissed();

    void onAdFailed(ECAdError error);
}
