/*
 * Wraps one interstitial placement of the TTAdSdk behind the IECAd interface, using either a
 * template interaction ad or a full-screen video ad, chosen by the isUseOldInterstitial flag in
 * showParam. Callers either call load first and then show, or call show alone. Load marks the
 * instance as preloading, reports onAdReady once the ad is rendered or cached, and show then
 * displays the stored ad. Show alone loads the ad and displays it as soon as it becomes ready.
 * Both paths share isReady, isRunLoad and the two ad fields, and every SDK event is forwarded to
 * the given IECAdListener.
 */
package com.ec.union.toutiaoad;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.ec.union.ad.sdk.Ut;
import com.ec.union.ad.sdk.api.ECAdType;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAd;
import com.ec.union.ad.sdk.platform.IECAdListener;

import java.util.List;

import org.json.JSONObject;

public class Interstitial implements IECAd {

    /**
     * Holds the loaded template ad until it is shown, and is cleared right after
     * showInteractionExpressAd, so one load gives at most one display.
     */
    private TTNativeExpressAd mTTNativeExpressAd;
    /**
     * Same role for the full-screen video path; it is set in onFullScreenVideoAdLoad before the
     * cached callback marks the ad ready.
     */
    private TTFullScreenVideoAd mFullScreenVideoAd;

    private boolean isReady;        /*是否准备好了。*/
    /**
     * Set only by load and never cleared. Once load has run, later ready callbacks report
     * onAdReady instead of showing at once, and show no longer starts a load itself.
     */
    private boolean isRunLoad;      /*是否执行了加载接口。*/
    /**
     * Selects the ad type. Each show and load call overwrites it from showParam, and the async
     * callbacks inside loadAd read it later.
     */
    private boolean isUseOldInterstitial;

    @Override
    public void show(final Activity activity, final ViewGroup adContainer, final String adspaceid,
                     final JSONObject showParam, final IECAdListener adListener) {
        // optBoolean yields false when the key is absent, so the full-screen video path is the
        // default.
        isUseOldInterstitial = showParam.optBoolean("isUseOldInterstitial");
        // After load has run, show only displays what is stored. The field it checks depends on
        // the flag just read, so a stored ad is found only when this flag matches the one given to
        // load.
        if(isRunLoad) {
            if(isReady) {
                if(isUseOldInterstitial) {
                    if (null != mTTNativeExpressAd) {
                        mTTNativeExpressAd.showInteractionExpressAd(activity);
                        // Dropping the reference makes each loaded ad displayable once, while
                        // isReady is cleared only later, by the dismiss callback.
                        mTTNativeExpressAd = null;
                    }
                } else {
                    if (null != mFullScreenVideoAd) {
                        mFullScreenVideoAd.showFullScreenVideoAd(activity);
                        // On the video path, isReady is cleared by the onAdShow callback rather
                        // than here.
                        mFullScreenVideoAd = null;
                    }
                }
            } else {
                // Reached when load ran but no ready callback has arrived yet, or when a failure
                // or an earlier display has cleared isReady.
                adListener.onAdFailed(new ECAdError("插屏还没准备好。"));
            }
        } else {
            // show的时候直接加载并显示
            loadAd(activity, adContainer, adspaceid, showParam, adListener);
        }
    }

    /**
     * Initializes through Entry, then builds one AdSlot and requests either a template interaction
     * ad or a full-screen video ad. Results arrive through the listeners, not a return value, and
     * isRunLoad at callback time decides whether a ready ad is shown at once or only announced.
     */
    private void loadAd(final Activity activity, final ViewGroup adContainer, final String adspaceid,
                        final JSONObject showParam, final IECAdListener adListener) {
        Entry.adInit(activity, new Entry.IAdInitListener() {
            @Override
            public void onSuccess() {
                TTAdManager ttAdManager = TTAdSdk.getAdManager();
                TTAdNative ttAdNative = ttAdManager.createAdNative(activity);

                // Size defaults to 500 by 500, and both keys must be non-empty to override it.
                // Width is parsed first, so width "320" with height "abc" gives 320 by 500, while
                // a bad width keeps both at 500 and the exception is only logged.
                float expressViewWidth = 500;
                float expressViewHeight = 500;
                try {
                    String strWidth = showParam.optString("expressViewWidth");
                    String strHeight = showParam.optString("expressViewHeight");
                    if (!Ut.isStringEmpty(strWidth) && !Ut.isStringEmpty(strHeight)) {
                        expressViewWidth = Float.parseFloat(strWidth);
                        expressViewHeight = Float.parseFloat(strHeight);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Orientation follows the current screen: vertical unless the activity is in
                // landscape.
                int orientation = TTAdConstant.VERTICAL;
                if(Ut.isScreenOriatationLandscape(activity))
                    orientation =  TTAdConstant.HORIZONTAL;
                // 头条的广告id，由参数传入
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(adspaceid)
                        .setSupportDeepLink(true)
                        .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight) // 期望模板广告view的size,单位dp
                        .setOrientation(orientation) //期望横版还是竖版广告。
                        .build();
                if (isUseOldInterstitial){
                    ttAdNative.loadInteractionExpressAd(adSlot,
                            new TTAdNative.NativeExpressAdListener() {
                                @Override
                                public void onError(int code, String message) {
                                    isReady = false;
                                    if (null != adListener) {
                                        adListener.onAdFailed(new ECAdError(code, message));
                                    }
                                }

                                @Override
                                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                                    // A null or empty list counts as a failure, and no ad is
                                    // stored.
                                    if(null == ads || ads.size()==0) {
                                        isReady = false;
                                        if(null != adListener) {
                                            adListener.onAdFailed(new ECAdError("TTNativeExpressAd is null."));
                                        }
                                    } else {
                                        // Only the first returned ad is kept; any others in the
                                        // list are ignored.
                                        final TTNativeExpressAd ad = ads.get(0);
                                        mTTNativeExpressAd = ad;
                                        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                                            @Override
                                            public void onAdDismiss() {
                                                // Pairs with the start call in onAdShow below; both
                                                // calls are keyed by adspaceid.
                                                Ut.stopVisual(adspaceid);
                                                isReady = false;
                                                if (null != adListener) {
                                                    adListener.onAdDismissed();
                                                }
                                            }

                                            @Override
                                            public void onAdClicked(View view, int type) {
                                                if (null != adListener) {
                                                    adListener.onAdClick();
                                                }
                                            }

                                            @Override
                                            public void onAdShow(View view, int type) {
                                                if (null != adListener) {
                                                    adListener.onAdShow();
                                                }
                                                Ut.initVisual(activity, adspaceid, showParam, ECAdType.INTERSTITIAL.getAdType(), null);
                                                Ut.startVisual(adspaceid);
                                            }

                                            @Override
                                            public void onRenderFail(View view, String msg, int code) {
                                                // A render failure leaves mTTNativeExpressAd set but
                                                // not ready, so a later show reports that the
                                                // interstitial is not ready.
                                                isReady = false;
                                                if (null != adListener) {
                                                    adListener.onAdFailed(new ECAdError("TTNativeExpressAd onRenderFail. msg=" + msg + ", code="
                                                            + code));
                                                }
                                            }

                                            @Override
                                            public void onRenderSuccess(View view, float width, float height) {
                                                // On the template path, readiness comes from a
                                                // successful render, not from the load callback,
                                                // because render is called only after this listener
                                                // is attached.
                                                isReady = true;
                                                // Without a prior load call, the ad was requested by
                                                // show and is displayed immediately. The post makes
                                                // the display run on the main thread, whatever
                                                // thread this callback arrives on.
                                                if (!isRunLoad) {
                                                    // 在主线程执行
                                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (null != mTTNativeExpressAd) {
                                                                mTTNativeExpressAd.showInteractionExpressAd(activity);
                                                                mTTNativeExpressAd = null;
                                                            }
                                                        }
                                                    });
                                                } else {
                                                    if (null != adListener) {
                                                        adListener.onAdReady();
                                                    }
                                                }
                                            }
                                        });

                                        // 如果是模板广告，需要调用render
                                        ad.render();
                                    }
                                }
                            });
                } else {
                    ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                        @Override
                        public void onError(int code, String message) {
                            isReady = false;
                            if (null != adListener) {
                                adListener.onAdFailed(new ECAdError(code, message));
                            }
                        }

                        @Override
                        public void onFullScreenVideoAdLoad(final TTFullScreenVideoAd ad) {
                            // A null ad is treated like a load error, so the caller still gets
                            // exactly one failure callback.
                            if(null == ad) {
                                isReady = false;
                                if (null != adListener) {
                                    adListener.onAdFailed(new ECAdError("ttFullScreenVideoAd is null."));
                                }
                            } else {
                                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                                    @Override
                                    public void onAdShow() {
                                        // Cleared when the ad shows, unlike the template path,
                                        // which clears it on dismiss.
                                        isReady = false;
                                        if (null != adListener) {
                                            adListener.onAdShow();
                                        }
                                        Ut.initVisual(activity, adspaceid, showParam, ECAdType.INTERSTITIAL.getAdType(), null);
                                        Ut.startVisual(adspaceid);
                                    }

                                    @Override
                                    public void onAdVideoBarClick() {
                                        if (null != adListener) {
                                            adListener.onAdClick();
                                        }
                                    }

                                    @Override
                                    public void onAdClose() {
                                        // The video close mirrors the template dismiss but leaves
                                        // isReady untouched, since onAdShow has already cleared
                                        // it.
                                        Ut.stopVisual(adspaceid);
                                        if (null != adListener) {
                                            adListener.onAdDismissed();
                                        }
                                    }

                                    @Override
                                    public void onVideoComplete() {

                                    }

                                    @Override
                                    public void onSkippedVideo() {

                                    }
                                });
                                // Stored only after its listener is attached, so the cached
                                // callback below finds a fully wired ad.
                                mFullScreenVideoAd = ad;
                            }
                        }

                        // This no-argument variant is left empty; readiness is handled by the
                        // overload that receives the ad.
                        @Override
                        public void onFullScreenVideoCached() {

                        }

                        @Override
                        public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                            // For video, ready means the media is cached, which happens after
                            // onFullScreenVideoAdLoad has stored the ad. The display uses the
                            // stored field, not this parameter.
                            isReady = true;
                            if (!isRunLoad) {
                                // 在主线程执行
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (null != mFullScreenVideoAd) {
                                            mFullScreenVideoAd.showFullScreenVideoAd(activity);
                                            mFullScreenVideoAd = null;
                                        }
                                    }
                                });
                            } else {
                                if (null != adListener) {
                                    adListener.onAdReady();
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailed(String failReason) {
                if (null != adListener) {
                    adListener.onAdFailed(new ECAdError(failReason));
                }
            }
        });
    }

    @Override
    public void load(Activity activity, ViewGroup adContainer, String adspaceid, JSONObject showParam,
                     IECAdListener adListener) {
        // Must be set before loadAd, because its callbacks read this field to pick the request
        // type.
        isUseOldInterstitial = showParam.optBoolean("isUseOldInterstitial");
        // Set before loading so the ready callbacks announce onAdReady rather than display the ad.
        isRunLoad = true;
        loadAd(activity, adContainer, adspaceid, showParam, adListener);
    }

    @Override
    public boolean isReady() {
        // True from a successful render or cache until the clearing callback for the chosen path
        // runs, and false after any failure.
        return isReady;
    }

    /**
     * This and the other lifecycle and scenario hooks below, apart from onDestroy, do nothing for
     * this ad type.
     */
    @Override
    public void onStart(Activity activity) { }

    @Override
    public void onNewIntent(Activity activity, Intent intent) { }

    @Override
    public void onResume(Activity activity) { }

    @Override
    public void onPause(Activity activity) { }

    @Override
    public void onStop(Activity activity) { }

    @Override
    public void onDestroy(Activity activity) {
        // Only the template ad is destroyed here, and the field is already null once that ad has
        // been shown.
        if (null != mTTNativeExpressAd) {
            mTTNativeExpressAd.destroy();
        }
    }

    @Override
    public void onRestart(Activity activity) { }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) { }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) { }

    @Override
    public void entryAdScenario(String adScenarioCustomId) { }

    @Override
    public void setVisibility(boolean visibility) { }
}
