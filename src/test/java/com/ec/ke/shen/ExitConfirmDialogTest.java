/*
 * Robolectric tests of ExitConfirmDialog on a started Activity, with fixed texts and two callbacks
 * that log which button ran and whether the dialog was still showing. They check that the texts
 * appear; that confirm, cancel, the close button and back all dismiss; that one button hides
 * cancel while other counts throw; and that a finishing activity gets no dialog.
 */
package com.ec.ke.shen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExitConfirmDialogTest {
    /**
     * Each entry records the callback name and isShowing at the moment it ran, so "confirm true"
     * means the callback ran before the dialog was dismissed.
     */
    private final List<String> events = new ArrayList<>();
    private final List<View> views = new ArrayList<>();
    private Activity activity;
    private ExitConfirmDialog dialog;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new ExitConfirmDialog(activity);
        dialog.title = "Leaving?";
        dialog.message = "Quit the game?";
        dialog.confirmText = "Quit";
        dialog.cancelText = "Stay";
        dialog.setConfirmCallback(new DialogCallback() {
            @Override
            public void onClick() {
                events.add("confirm " + dialog.isShowing());
            }
        });
        dialog.setCancelCallback(new DialogCallback() {
            @Override
            public void onClick() {
                events.add("cancel " + dialog.isShowing());
            }
        });
    }

    /** Shows the dialog; views then holds title, message, confirm, cancel and the close button. */
    private void show() {
        dialog.showSafely();
        // Clearing first keeps repeated shows in one test from appending duplicate views.
        views.clear();
        collect(dialog.findViewById(android.R.id.content));
    }

    /**
     * Depth-first in child order, so list order follows layout order. A Button is a TextView, so
     * it is collected and not searched further.
     */
    private void collect(View view) {
        if (view instanceof TextView || view instanceof ImageView) {
            views.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void showsTheTextsAndConfirmRunsItsCallbackThenDismisses() {
        show();
        assertTrue(dialog.isShowing());
        assertEquals("Leaving?", ((TextView) views.get(0)).getText().toString());
        assertEquals("Quit the game?", ((TextView) views.get(1)).getText().toString());
        assertEquals("Quit", ((TextView) views.get(2)).getText().toString());
        assertEquals("Stay", ((TextView) views.get(3)).getText().toString());
        // Confirm runs its callback while the dialog is still showing, then dismisses it.
        views.get(2).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("[confirm true]", events.toString());
    }

    @Test
    public void cancelCloseAndBackRunTheCancelCallbackAndDismiss() {
        show();
        views.get(3).performClick();
        assertFalse(dialog.isShowing());
        show();
        views.get(4).performClick();
        assertFalse(dialog.isShowing());
        show();
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
        // The cancel button and the close button run the callback before dismissal, while back
        // runs it after the dialog is already gone, which logs cancel false.
        assertEquals("[cancel true, cancel true, cancel false]", events.toString());
    }

    @Test
    public void oneButtonHidesCancelAndOtherCountsThrow() {
        dialog.setButtonNumber(1);
        show();
        // With one button the cancel view is still collected at index 3, but it is GONE.
        assertEquals(View.GONE, views.get(3).getVisibility());
        try {
            // 3 is not an allowed count and must throw IllegalStateException.
            dialog.setButtonNumber(3);
            fail();
        } catch (IllegalStateException expected) {
            // The rejected call leaves buttonNumber at its previous value of 1.
            assertEquals(1, dialog.buttonNumber);
        }
    }

    @Test
    public void finishingActivityShowsNothing() {
        // showSafely must skip a finishing activity, so no dialog is shown at all.
        activity.finish();
        dialog.showSafely();
        assertFalse(dialog.isShowing());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
