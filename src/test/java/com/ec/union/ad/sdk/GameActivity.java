package com.ec.union.ad.sdk;

import android.app.Activity;

/**
 * The game's main activity that the notice plug-in starts.
 */
public class GameActivity extends Activity {
}
