package com.ec.union.toutiaoad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import backend.BackendServer;

import com.ec.ke.shen.AdFactory;
import com.ec.union.ad.sdk.api.ECAdType;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;
import com.ec.union.ad.sdk.platform.IECInitListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testutil.Await;

@RunWith(RobolectricTestRunner.class)
public class ToutiaoTest {
    private final BackendServer backend = new BackendServer();
    private final List<String> events = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private final IECAdListener adListener = new IECAdListener() {
        @Override
        public void onAdReady() {
            events.add("ready");
        }

        @Override
        public void onAdShow() {
            events.add("show");
        }

        @Override
        public void onAdClick() {
            events.add("click");
        }

        @Override
        public void onAdDismissed() {
            events.add("dismissed");
        }

        @Override
        public void onAdFailed(ECAdError error) {
            events.add("failed " + error.getCode());
        }
    };
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        backend.start();
        init("{\"appId\":\"5001\"}");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void init(String params) throws Exception {
        ((Entry) AdFactory.createEntry(app, "toutiaoad")).init(app, new JSONObject(params), new IECInitListener() {
            @Override
            public void onSuccess() {
                events.add("success");
            }

            @Override
            public void onFail(ECAdError error) {
                events.add("fail " + error.getCode());
            }
        });
    }

    private Interstitial newAd() {
        return (Interstitial) AdFactory.createAd(app, "toutiaoad", ECAdType.INTERSTITIAL);
    }

    @Test
    public void entryNeedsAnAppId() throws Exception {
        init("{}");
        assertEquals("[success, fail 111]", events.toString());
    }

    @Test
    public void showWithoutLoadPlaysAtOnceAndReportsTheExposure() throws Exception {
        events.clear();
        newAd().show(activity, null, "pos-9", new JSONObject(), adListener);
        Await.until(() -> backend.received("/api/adStat").size() == 1);
        assertEquals("[show, dismissed]", events.toString());
        JSONObject stat = new JSONObject(backend.received("/api/adStat").get(0));
        assertEquals("pos-9", stat.getString("posId"));
        assertEquals("Interstitial", stat.getString("adType"));
        assertTrue(stat.getLong("duration") >= 0);
    }

    @Test
    public void loadThenShowInBothFormatsAndOnlyOnce() throws Exception {
        for (boolean old : new boolean[]{true, false}) {
            events.clear();
            Interstitial ad = newAd();
            JSONObject param = new JSONObject().put("isUseOldInterstitial", old);
            ad.load(activity, null, "pos-1", param, adListener);
            assertTrue(ad.isReady());
            ad.show(activity, null, "pos-1", param, adListener);
            ad.show(activity, null, "pos-1", param, adListener);
            assertEquals("[ready, show, dismissed, failed -1]", events.toString());
        }
    }

    @Test
    public void emptyAdSpaceIdFailsFromTheSdk() throws Exception {
        events.clear();
        newAd().load(activity, null, "", new JSONObject(), adListener);
        newAd().show(activity, null, "", new JSONObject().put("isUseOldInterstitial", true), adListener);
        assertEquals("[failed 40006, failed 40006]", events.toString());
    }
}
