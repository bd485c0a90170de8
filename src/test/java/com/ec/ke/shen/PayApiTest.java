/*
 * Drives the three PayApi calls against a local BackendServer that is started before each test and
 * stopped after it, under Robolectric so a real Application context exists. Each call reports
 * through a Recorder whose done() flag Await.until polls, because the callbacks arrive
 * asynchronously. The test then casts the single loaded field to the type that call delivers. The
 * product-list test also reads the request body the backend logged, to check that it carried the
 * app's package name.
 */
package com.ec.ke.shen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import backend.BackendServer;

import com.ec.union.ecu.spg.model.DetailedPayInfo;
import com.ec.union.ecu.spg.model.EPProductInfo;

import java.util.ArrayList;
import java.util.Arrays;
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
public class PayApiTest {
    private final BackendServer backend = new BackendServer();
    private final Recorder recorder = new Recorder();
    private Application app;

    /** Records what any of the pay callbacks receives. */
    static class Recorder implements ProductListCallback, GiftCallback, PayOrderCallback {
        /**
         * Holds the success value that arrived. The callback that fired decides its real type, so
         * readers must cast it to a List, an ArrayList or a DetailedPayInfo.
         */
        Object loaded;
        String error;

        /**
         * True once either a result or an error has come in, which is the stop condition
         * Await.until waits on.
         */
        boolean done() {
            return loaded != null || error != null;
        }

        @Override
        public void onProductListLoaded(List<EPProductInfo> list) {
            loaded = list;
        }

        @Override
        public void onGiftListLoaded(ArrayList<String> giftList) {
            loaded = giftList;
        }

        @Override
        public void onPayOrderLoaded(DetailedPayInfo payInfo) {
            loaded = payInfo;
        }

        @Override
        public void onError(String msg) {
            error = msg;
        }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Started per test so each test sees a fresh log of received requests; tearDown stops it
        // again.
        backend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void fetchProductListGivesBothProducts() throws Exception {
        PayApi.fetchProductList(app, recorder);
        Await.until(recorder::done);
        List<EPProductInfo> products = (List<EPProductInfo>) recorder.loaded;
        assertEquals(2, products.size());
        for (EPProductInfo product : products) {
            // The backend prices coin_100 at 600 and the other product at 3000.
            assertEquals("coin_100".equals(product.getPayCode()) ? 600 : 3000, product.getPrice());
        }
        // the server could decrypt what arrived
        assertEquals(app.getPackageName(), new JSONObject(backend.received("/api/productList").get(0)).getString("packageName"));
    }

    @Test
    public void redeemGiftGivesGiftsForAKnownCodeOnly() throws Exception {
        PayApi.redeemGift(app, "WELCOME2026", recorder);
        Await.until(recorder::done);
        assertEquals(Arrays.asList("coin_100", "skin_red"), recorder.loaded);

        // A fresh Recorder is needed because the first one is already done and would end the next
        // wait at once.
        Recorder unknown = new Recorder();
        PayApi.redeemGift(app, "NOPE", unknown);
        Await.until(unknown::done);
        assertNull(unknown.loaded);
        // An unknown code yields no data, only an error text built from the server's status code
        // and message.
        assertEquals("code=2001, msg=invalid exchange code", unknown.error);
    }

    @Test
    public void payOrderEchoesCpOrderIdForAKnownPayCodeOnly() throws Exception {
        PayApi.payOrder(app, "vip_month", "cp-42", recorder);
        Await.until(recorder::done);
        DetailedPayInfo info = (DetailedPayInfo) recorder.loaded;
        assertEquals("cp-42", info.getCpOrderId());
        assertEquals("vip_month", info.getPayCode());
        assertEquals(3000, info.getPrice());
        // The server assigns orderId, so the test checks only that it is present.
        assertFalse(info.getOrderId().isEmpty());

        Recorder unknown = new Recorder();
        PayApi.payOrder(app, "nothing", "cp-43", unknown);
        Await.until(unknown::done);
        // An unknown pay code fails with status 1001, and only that part of the message is
        // checked.
        assertTrue(unknown.error.contains("code=1001"));
    }
}
