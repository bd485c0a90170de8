/*
 * Tests the toutiaoad interstitial plug-in against a local BackendServer that collects ad
 * statistics. setUp starts the backend and initialises the entry with an appId before it builds an
 * activity, so every ad made by newAd runs against an initialised plug-in. events logs the
 * callbacks, and tests clear it to drop the init result.
 */
package com.ec.union.toutiaoad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import backend.BackendServer;

import com.ec.ke.shen.AdFactory;
import com.ec.union.ad.sdk.api.ECAdType;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testutil.Await;
import testutil.Events;

@RunWith(RobolectricTestRunner.class)
public class ToutiaoTest {
    private final BackendServer backend = new BackendServer();
    private final Events events = new Events();
    private final Application app = RuntimeEnvironment.getApplication();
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
        ((Entry) AdFactory.createEntry(app, "toutiaoad")).init(app, new JSONObject(params), events);
    }

    private Interstitial newAd() {
        return (Interstitial) AdFactory.createAd(app, "toutiaoad", ECAdType.INTERSTITIAL);
    }

    @Test
    public void entryNeedsAnAppId() throws Exception {
        // Without an appId, init fails with 111, after the success that setUp already logged.
        init("{}");
        assertEquals("[success, fail 111]", events.toString());
    }

    @Test
    public void showWithoutLoadPlaysAtOnceAndReportsTheExposure() throws Exception {
        events.clear();
        // Shown without a load, the ad plays at once, closes, and posts one exposure record.
        newAd().show(activity, null, "pos-9", new JSONObject(), events);
        // The stat is posted asynchronously, so the test waits until the backend has logged it.
        Await.until(() -> backend.received("/api/adStat").size() == 1);
        assertEquals("[show, dismissed]", events.toString());
        JSONObject stat = new JSONObject(backend.received("/api/adStat").get(0));
        assertEquals("pos-9", stat.getString("posId"));
        assertEquals("Interstitial", stat.getString("adType"));
        assertTrue(stat.getLong("duration") >= 0);
    }

    @Test
    public void loadThenShowInBothFormatsAndOnlyOnce() throws Exception {
        // Runs once for each isUseOldInterstitial value, with a new ad and cleared events each
        // time.
        for (boolean old : new boolean[]{true, false}) {
            events.clear();
            Interstitial ad = newAd();
            JSONObject param = new JSONObject().put("isUseOldInterstitial", old);
            ad.load(activity, null, "pos-1", param, events);
            assertTrue(ad.isReady());
            ad.show(activity, null, "pos-1", param, events);
            // A second show on the same loaded ad fails with -1, so one load serves one show.
            ad.show(activity, null, "pos-1", param, events);
            assertEquals("[ready, show, dismissed, failed -1]", events.toString());
        }
    }

    @Test
    public void emptyAdSpaceIdFailsFromTheSdk() throws Exception {
        events.clear();
        // An empty ad space id fails with 40006 on both load and show.
        newAd().load(activity, null, "", new JSONObject(), events);
        newAd().show(activity, null, "", new JSONObject().put("isUseOldInterstitial", true), events);
        assertEquals("[failed 40006, failed 40006]", events.toString());
    }
}
