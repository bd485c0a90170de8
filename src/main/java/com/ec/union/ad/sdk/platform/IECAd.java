/*
 * Contract for one kind of ad inside a plugin. load and show take the activity, a container view,
 * an ad space id, JSON parameters and an IECAdListener for results, and isReady is a readiness
 * query. The remaining methods relay the host activity's lifecycle events, entry into an ad
 * scenario, and visibility changes.
 */
package com.ec.union.ad.sdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

import org.json.JSONObject;

/**
 * 插件中的一种广告
 */
public interface IECAd {
    void show(Activity activity, ViewGroup adContainer, String adspaceid, JSONObject showParam, IECAdListener adListener);

    void load(Activity activity, ViewGroup adContainer, String adspaceid, JSONObject showParam, IECAdListener adListener);

    boolean isReady();

    void onStart(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onRestart(Activity activity);

    void onSaveInstanceState(Activity activity, Bundle outState);

    void onConfigurationChanged(Activity activity, Configuration newConfig);

    void entryAdScenario(String adScenarioCustomId);

    void setVisibility(boolean visibility);
}
