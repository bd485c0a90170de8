/*
 * Feeds raw response bodies straight into the three NetTool.PostCallback handlers without any
 * network, and reads the outcome off a PayApiTest.Recorder. The cases cover a success status with
 * data, a non-zero status, success with missing or empty data, and bodies that are unparsable,
 * lack a status, are empty or are null. A last test round-trips CryptoUtil and the Ut RC4 helpers.
 */
package com.ec.ke.shen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ec.union.ecu.spg.model.DetailedPayInfo;
import com.ec.union.ecu.spg.tool.NetTool;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResponseHandlersTest {

    /**
     * Index 0 picks the product-list handler, 1 the gift handler and 2 the pay-order handler; each
     * call gets a fresh Recorder.
     */
    private static PayApiTest.Recorder feed(int handler, String body) {
        PayApiTest.Recorder recorder = new PayApiTest.Recorder();
        NetTool.PostCallback[] handlers = {new ProductListResponseHandler(recorder),
                new GiftResponseHandler(recorder), new PayOrderResponseHandler(recorder)};
        handlers[handler].callback(body);
        return recorder;
    }

    @Test
    public void successStatusLoadsTheData() {
        // A numeric status code 0 counts as success, just as the string "0" does in the next two
        // bodies.
        List<?> products = (List<?>) feed(0, "{\"status\":{\"code\":0},\"data\":[{\"payCode\":\"a\",\"price\":5}]}").loaded;
        assertEquals(1, products.size());
        // Empty strings are dropped from the gift list, so three entries come back as two.
        assertEquals(Arrays.asList("a", "b"), feed(1, "{\"status\":{\"code\":\"0\"},\"data\":[\"a\",\"\",\"b\"]}").loaded);
        DetailedPayInfo info = (DetailedPayInfo) feed(2, "{\"status\":{\"code\":\"0\"},\"data\":{\"orderId\":\"o1\"}}").loaded;
        assertEquals("o1", info.getOrderId());
    }

    @Test
    public void otherStatusReportsCodeAndMsg() {
        String body = "{\"status\":{\"code\":\"5\",\"msg\":\"bad\"},\"data\":[\"a\"]}";
        for (int handler = 0; handler < 3; handler++) {
            PayApiTest.Recorder recorder = feed(handler, body);
            assertNull(recorder.loaded);
            assertTrue(recorder.error, recorder.error.endsWith("code=5, msg=bad"));
        }
    }

    @Test
    public void missingOrEmptyDataIsAnError() {
        for (int handler = 0; handler < 3; handler++) {
            PayApiTest.Recorder recorder = feed(handler, "{\"status\":{\"code\":\"0\",\"msg\":\"ok\"}}");
            assertNull(recorder.loaded);
            // Each handler names its own missing data and appends the status as code=0, msg=ok.
            assertTrue(recorder.error, recorder.error.endsWith("为空。code=0, msg=ok"));
        }
        assertTrue(feed(0, "{\"status\":{\"code\":\"0\"},\"data\":[]}").error.startsWith("商品信息列表为空"));
        // A gift list that holds only empty strings counts as empty once those are dropped.
        assertTrue(feed(1, "{\"status\":{\"code\":\"0\"},\"data\":[\"\"]}").error.startsWith("礼物列表为空"));
    }

    @Test
    public void unparsableOrEmptyBodyIsAnError() {
        for (int handler = 0; handler < 3; handler++) {
            assertTrue(feed(handler, "not json").error.startsWith("解析"));
            // Valid JSON without a status gets the same prefix as text that is not JSON, while
            // empty and null bodies get a different prefix.
            assertTrue(feed(handler, "{\"data\":[]}").error.startsWith("解析"));
            assertTrue(feed(handler, "").error.startsWith("获取"));
            assertTrue(feed(handler, null).error.startsWith("获取"));
        }
    }

    @Test
    public void cryptoUtilAndRc4RoundTripAndRejectForeignText() {
        String plain = "{\"payCode\":\"金币\"}";
        assertEquals(plain, CryptoUtil.decrypt(CryptoUtil.encrypt(plain)));
        assertNull(CryptoUtil.decrypt("not a cipher"));
        // Plain JSON is not accepted as cipher text; decrypt returns null instead of echoing it.
        assertNull(CryptoUtil.decrypt("{\"payCode\":\"a\"}"));
        String rc4 = com.ec.union.ad.sdk.Ut.encry_RC4_string(plain);
        // The RC4 helper emits lowercase hex text.
        assertTrue(rc4.matches("[0-9a-f]+"));
        assertEquals(plain, com.ec.union.ad.sdk.Ut.decry_RC4_string(rc4));
    }
}
