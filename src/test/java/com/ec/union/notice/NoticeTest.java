/*
 * Checks the notice plug-in, created through AdFactory, from end to end under Robolectric. init
 * feeds it JSON params, HostApp starts the host's first activity, and the test inspects either the
 * dialog that activity shows or the game activity it launches. Settings come from the init params
 * or from a config that storeConfig writes to preferences, which NoticeConfig caches until the
 * entry's onDestroy. Static state carries over between tests, so setUp clears the cached config
 * and restoreDefaults puts back the NoticeConstants texts.
 */
package com.ec.union.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ec.ke.shen.AdFactory;
import com.ec.union.ad.sdk.GameActivity;
import com.ec.union.ad.sdk.Ut;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testutil.Events;
import testutil.HostApp;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
    private final Events events = new Events();
    /**
     * Snapshot of the static defaults, taken at construction before any test can change them.
     */
    private final String[] defaults = {NoticeConstants.privacyTitle, NoticeConstants.companyName, NoticeConstants.contentHtml};
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Cleared so that no config cached by an earlier test decides this one.
        NoticeConfig.cachedConfig = null;
    }

    @After
    public void restoreDefaults() {
        NoticeConstants.privacyTitle = defaults[0];
        NoticeConstants.companyName = defaults[1];
        NoticeConstants.contentHtml = defaults[2];
    }

    private Entry init(String params) throws Exception {
        Entry entry = (Entry) AdFactory.createEntry(app, "notice");
        entry.init(app, new JSONObject(params), events);
        return entry;
    }

    /**
     * Depth-first walk that keeps the dialog's TextViews in layout order. Buttons are collected
     * too, since Button extends TextView.
     */
    private static void collect(View view, List<TextView> out) {
        if (view instanceof TextView) {
            out.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The texts of the dialog on screen, in order. */
    private static List<TextView> dialogViews() {
        List<TextView> views = new ArrayList<>();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        collect(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), views);
        return views;
    }

    private static String texts(List<TextView> views) {
        StringBuilder builder = new StringBuilder();
        for (TextView view : views) {
            // Each text is followed by '|', so the texts a and b give a|b| and an empty list gives
            // an empty string.
            builder.append(view.getText()).append('|');
        }
        return builder.toString();
    }

    private void storeConfig(String config) {
        // Builds the stored form: the config is Base64-encoded into q3 of a Notice entry, the
        // wrapper is RC4-encrypted, and Ut.setStringParam writes it under Ut.getSHA of the package
        // name with 1 appended.
        String q3 = Base64.encodeToString(config.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        String stored = "{\"data\":{\"q\":[{\"q1\":\"Notice\",\"q3\":\"" + q3 + "\"}]}}";
        Ut.setStringParam(app, Ut.deCode("BAEmBAYNAA=="), Ut.getSHA(app.getPackageName() + 1), Ut.encry_RC4_string(stored), 1);
    }

    @Test
    public void initParamsShowTheNoticeAndAgreeingStartsTheGame() throws Exception {
        init("{\"is_show_notice\":true,\"sub_title\":\"Studio\",\"confirm_text\":\"Agree\",\"is_show_exit_btn\":true,\"exit_btn_text\":\"Leave\"}");
        // init succeeds before any activity exists; the notice appears only once the first
        // activity starts.
        assertEquals("[success]", events.toString());
        // The leading dot makes the name relative; the launch expected below is
        // com.ec.union.ad.sdk.GameActivity.
        HostApp.setMetaData("ec_game_main", ".GameActivity");
        Activity splash = HostApp.startActivity();

        List<TextView> views = dialogViews();
        assertTrue(texts(views), texts(views).startsWith("Game-隐私政策|Studio|"));
        assertTrue(texts(views), texts(views).endsWith("|Agree|Leave|"));
        // The next-to-last text is the confirm button because the exit button comes last. Clicking
        // it starts the game and finishes the splash.
        views.get(views.size() - 2).performClick();
        assertEquals(GameActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutNoticeTheFirstActivityStartsTheNamedGameActivity() throws Exception {
        init("{\"is_show_notice\":false}");
        // No ec_game_main meta-data has been set yet in this test, so the splash starts nothing
        // and stays open.
        Activity splash = HostApp.startActivity();
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        init("{}");
        HostApp.setMetaData("ec_game_main", ".GameActivity");
        splash = HostApp.startActivity();
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void storedConfigDrivesTheNoticeUntilReloadedAfterDestroy() throws Exception {
        storeConfig("{\"is_show_notice\":true,\"title\":\"Stored\",\"sub_title\":\"Sub\",\"content\":\"<b>Body</b>\","
                + "\"confirm_text\":\"Yes\",\"is_show_exit_btn\":true,\"exit_btn_text\":\"No\",\"is_only_one\":true}");
        Entry entry = init("{}");
        Activity splash = HostApp.startActivity();
        // These values come from the stored config, not from the empty init params.
        assertTrue(NoticeConfig.isShowNotice(splash));
        assertEquals("Stored", NoticeConfig.getTitle(splash));
        assertEquals("Yes", NoticeConfig.getConfirmText(splash));
        assertTrue(NoticeConfig.isOnlyOne(splash));
        assertFalse(NoticeConfig.isExitGame(splash));
        // Title, sub-title, the HTML content rendered as plain text, then the two buttons, in that
        // order.
        assertEquals("Stored|Sub|Body|Yes|No|", texts(dialogViews()));

        storeConfig("{\"is_show_notice\":true,\"title\":\"Changed\"}");
        // The changed store is not seen while the cached config lives.
        assertEquals("Stored", NoticeConfig.getTitle(splash));
        entry.onDestroy(splash);
        // onDestroy drops the cache, so the next read loads the new config. In that config the
        // missing is_show_exit_btn reads as false.
        assertEquals("Changed", NoticeConfig.getTitle(splash));
        assertFalse(NoticeConfig.isShowExitBtn(splash));
    }
}
