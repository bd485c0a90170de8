/*
 * Robolectric tests of AdDataManager against a local BackendServer that is started before each
 * test and stopped after it. initSdk must answer null at first, store an encrypted answer in
 * preferences keyed by a SHA of the package name plus the ad type, and serve that answer on the
 * next call. triggerAd must answer per position and fall back to a per-position cache offline.
 * Stat and error reports must reach their server paths, and HostSelector must pick the resolvable
 * host and keep its index.
 */
package com.ec.ke.shen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import backend.BackendServer;

import com.ec.union.ad.sdk.Ut;

import hc.sdl.utils.PrefsReader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testutil.Await;

@RunWith(RobolectricTestRunner.class)
public class AdDataManagerTest {
    /**
     * A fresh server for each test instance. tearDown stops it, and the offline test stops it
     * earlier on purpose.
     */
    private final BackendServer backend = new BackendServer();
    /**
     * Every result passed to listener is appended here in delivery order, nulls included.
     */
    private final List<AdResponse> results = new ArrayList<>();
    private final AdResultListener<AdResponse> listener = new AdResultListener<AdResponse>() {
        @Override
        public void onResult(AdResponse result) {
            results.add(result);
        }
    };
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        backend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Reads the raw cached text for an ad type, or null when absent. The key is Ut.getSHA of the
     * package name joined with the type number.
     */
    private String storedCache(int adType) {
        return PrefsReader.getString(app, AdConstants.CACHE_NAME, Ut.getSHA(app.getPackageName() + adType), null, AdConstants.CACHE_MODE_LOCAL);
    }

    @Test
    public void initSdkAnswersNullThenServesTheStoredAnswer() throws Exception {
        // The first call reports null before it returns, and the server request completes later in
        // the background.
        AdDataManager.getInstance().initSdk(app, listener);
        assertEquals(1, results.size());
        assertNull(results.get(0));

        // Waits until the background answer has been written; exactly one request must have
        // reached /api/sdkInit.
        Await.until(() -> storedCache(AdConstants.TYPE_INIT) != null);
        assertEquals(1, backend.received("/api/sdkInit").size());
        String answer = Ut.decry_RC4_string(storedCache(AdConstants.TYPE_INIT));
        assertEquals(app.getPackageName(), new JSONObject(answer).getJSONObject("data").getString("r1"));
        // The raw stored text must differ from the decrypted JSON, so the cache is not kept as
        // plain text.
        assertNotEquals(answer, storedCache(AdConstants.TYPE_INIT));

        // The second call is answered from the cache: the result carries r1 and two ad items.
        AdDataManager.getInstance().initSdk(app, listener);
        assertEquals(2, results.size());
        assertEquals(app.getPackageName(), results.get(1).getData().getR1());
        assertEquals(2, results.get(1).getData().getAdItems().size());
    }

    @Test
    public void triggerAdAnswersForThePositionThenFromItsOwnCacheWhenOffline() throws Exception {
        // A null block yields no result, since the later wait for exactly one result then finds
        // the pos-7 answer.
        AdDataManager.getInstance().triggerAd(app, null, listener);
        SdkBlock block = new SdkBlock();
        block.setSdk("toutiaoad");
        block.setPosId("pos-7");
        // The server answer for pos-7 echoes the position in r1 and holds one ad item with key
        // 945001.
        AdDataManager.getInstance().triggerAd(app, block, listener);
        Await.until(() -> results.size() == 1);
        assertEquals(1, backend.received("/api/sdkAdTrigger").size());
        AdResponse response = results.get(0);
        assertEquals("pos-7", response.getData().getR1());
        assertEquals("945001", response.getData().getAdItems().get(0).getKey());
        assertEquals(1, response.getData().getAdItems().size());

        // With the server down, the uncached pos-8 answers null, while pos-7 is still answered
        // from the cache filled by the first request.
        backend.stop();
        block.setPosId("pos-8");
        AdDataManager.getInstance().triggerAd(app, block, listener);
        Await.until(() -> results.size() == 2);
        assertNull(results.get(1));
        block.setPosId("pos-7");
        AdDataManager.getInstance().triggerAd(app, block, listener);
        Await.until(() -> results.size() == 3);
        assertEquals("pos-7", results.get(2).getData().getR1());
    }

    @Test
    public void statAndErrorReportsReachTheServer() throws Exception {
        RespData stat = new RespData();
        stat.setPosId("pos-1");
        stat.setAdType("Interstitial");
        stat.setDuration(1500);
        // Both reports pass a null listener, so the test waits on the server's received bodies
        // instead.
        AdDataManager.getInstance().reportStat(app, stat, null);
        AdErrorRequest error = new AdErrorRequest();
        error.setPosId("pos-2");
        error.setCode(40006);
        error.setMsg("no fill");
        AdDataManager.getInstance().reportError(app, error, null);
        // The error report is expected at the server's root path, not under /api.
        Await.until(() -> backend.received("/api/adStat").size() == 1 && backend.received("/").size() == 1);

        JSONObject statBody = new JSONObject(backend.received("/api/adStat").get(0));
        assertEquals("pos-1", statBody.getString("posId"));
        assertEquals("Interstitial", statBody.getString("adType"));
        assertEquals(1500, statBody.getLong("duration"));
        // The stat body must also carry sdkVer equal to AdConstants.SDK_VERSION_CODE, although the
        // test never set it on stat.
        assertEquals(AdConstants.SDK_VERSION_CODE, statBody.getString("sdkVer"));
        JSONObject errorBody = new JSONObject(backend.received("/").get(0));
        assertEquals("pos-2", errorBody.getString("posId"));
        assertEquals(40006, errorBody.getInt("code"));
        assertEquals("no fill", errorBody.getString("msg"));
    }

    @Test
    public void pickHostReturnsTheResolvableHostAndKeepsIt() {
        // The first host cannot resolve, so the second one must be chosen.
        String[] hosts = {"https://nowhere.invalid", "https://api.example"};
        assertEquals("https://api.example", HostSelector.pickHost(hosts, HostSelector.TYPE_PRIMARY));
        // The chosen index 1 must be saved under key sdflcy in preferences file ccgo, and a second
        // pick returns the same host.
        assertEquals(1, PrefsReader.getInt(app, "ccgo", "sdflcy", -1, 1));
        assertEquals("https://api.example", HostSelector.pickHost(hosts, HostSelector.TYPE_PRIMARY));
    }
}
