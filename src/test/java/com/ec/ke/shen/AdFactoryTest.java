/*
 * Checks that AdFactory maps the plugin names notice, umeng and toutiaoad to their Entry classes
 * and maps toutiaoad with ECAdType.INTERSTITIAL to its Interstitial class. For an unknown name it
 * must return null rather than throw.
 */
package com.ec.ke.shen;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ec.union.ad.sdk.api.ECAdType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdFactoryTest {
    @Test
    public void createsPluginsByName() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(AdFactory.createEntry(app, "notice") instanceof com.ec.union.notice.Entry);
        assertTrue(AdFactory.createEntry(app, "umeng") instanceof com.ec.union.umeng.Entry);
        assertTrue(AdFactory.createEntry(app, "toutiaoad") instanceof com.ec.union.toutiaoad.Entry);
        // The ad class is found from the plugin name together with ECAdType's string, here
        // Interstitial.
        assertTrue(AdFactory.createAd(app, "toutiaoad", ECAdType.INTERSTITIAL) instanceof com.ec.union.toutiaoad.Interstitial);
        assertNull(AdFactory.createEntry(app, "nothing"));
        assertNull(AdFactory.createAd(app, "nothing", ECAdType.INTERSTITIAL));
    }
}
