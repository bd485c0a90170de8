/*
 * Contract the host calls on a plugin entry. One group of methods mirrors Application events:
 * create, configuration change, low memory and terminate. The other group mirrors Activity
 * lifecycle events and also relays activity results and permission results. In BaseEntry,
 * onApplicationCreate is reached through init, after the context, parameters and listener are
 * stored.
 */
package com.ec.union.ad.sdk.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * 插件入口, 随宿主的 Application 与 Activity 生命周期调用
 */
public interface IECEntry {
    void onApplicationCreate();

    void onApplicationConfigurationChanged(Context context, Configuration configuration);

    void onApplicationLowMemory(Context context);

    void onApplicationTerminate(Context context);

    void onActivityCreate(Activity activity);

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onConfigurationChanged(Activity activity, Configuration configuration);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}
