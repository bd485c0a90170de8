/*
 * Acts only on the first activity creation it observes. It creates a NoticeHandler for that
 * activity, stores it on the Entry, and sends it a delayed MSG_SHOW message. Every other lifecycle
 * callback does nothing.
 */
package com.ec.union.notice;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 第一个 Activity 创建时, 延时显示隐私协议或启动游戏主界面
 */
class NoticeLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    final Entry entry;

    /**
     * Set on the first onActivityCreated. Later creations, including an activity recreated after a
     * configuration change, therefore schedule no further message.
     */
    private boolean started;

    NoticeLifecycleCallbacks(Entry entry) {
        this.entry = entry;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (started) {
            return;
        }
        started = true;
        // Replaces any handler already stored on entry, before the delayed message is queued on
        // it.
        entry.handler = new NoticeHandler(activity);
        entry.handler.sendEmptyMessageDelayed(Entry.MSG_SHOW, Entry.DELAY_MILLIS);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
