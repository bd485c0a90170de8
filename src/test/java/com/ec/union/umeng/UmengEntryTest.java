package com.ec.union.umeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.ec.ke.shen.AdFactory;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECInitListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testutil.HostApp;

@RunWith(RobolectricTestRunner.class)
public class UmengEntryTest {
    private final List<String> events = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();

    private Entry init(String params) throws Exception {
        Entry entry = (Entry) AdFactory.createEntry(app, "umeng");
        entry.init(app, new JSONObject(params), new IECInitListener() {
            @Override
            public void onSuccess() {
                events.add("success " + Entry.appKey);
            }

            @Override
            public void onFail(ECAdError error) {
                events.add("fail " + error.getCode());
            }
        });
        return entry;
    }

    @Test
    public void appKeyComesFromParamsThenMetaData() throws Exception {
        init("{\"appKey\":\"param-key\",\"isDebug\":true}");
        init("{}");
        HostApp.setMetaData("UMENG_APPKEY", "meta-key");
        init("{}");
        assertEquals("[success param-key, fail 111, success meta-key]", events.toString());
    }

    @Test
    public void firstActivityInitsOnce() throws Exception {
        Entry entry = init("{\"appKey\":\"param-key\"}");
        Entry.isInit = false;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        entry.onActivityCreate(activity);
        assertTrue(Entry.isInit);
        entry.onActivityCreate(activity);
        entry.onDestroy(activity);
        assertEquals("[success param-key]", events.toString());
    }
}
