/*
 * Checks how the umeng entry finds its appKey: from the init params first, then from the
 * UMENG_APPKEY meta-data. It also checks that onActivityCreate initialises only once, through the
 * static Entry.appKey and Entry.isInit.
 */
package com.ec.union.umeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.ec.ke.shen.AdFactory;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testutil.Events;
import testutil.HostApp;

@RunWith(RobolectricTestRunner.class)
public class UmengEntryTest {
    private final Events events = new Events();
    private final Application app = RuntimeEnvironment.getApplication();

    private Entry init(String params) throws Exception {
        Entry entry = (Entry) AdFactory.createEntry(app, "umeng");
        entry.init(app, new JSONObject(params), events);
        return entry;
    }

    @Test
    public void appKeyComesFromParamsThenMetaData() throws Exception {
        init("{\"appKey\":\"param-key\",\"isDebug\":true}");
        assertEquals("param-key", Entry.appKey);
        // With neither source present, init reports fail 111.
        init("{}");
        HostApp.setMetaData("UMENG_APPKEY", "meta-key");
        init("{}");
        assertEquals("meta-key", Entry.appKey);
        assertEquals("[success, fail 111, success]", events.toString());
    }

    @Test
    public void firstActivityInitsOnce() throws Exception {
        Entry entry = init("{\"appKey\":\"param-key\"}");
        // Reset so the test sees onActivityCreate set the static flag itself.
        Entry.isInit = false;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        entry.onActivityCreate(activity);
        assertTrue(Entry.isInit);
        // A second create and a destroy add no events; only init's success is logged.
        entry.onActivityCreate(activity);
        entry.onDestroy(activity);
        assertEquals("[success]", events.toString());
    }
}
