/*
 * Handles the MSG_SHOW message for one activity. If Entry.showNotice is set, the dialog is shown
 * with the values Entry took from its init parameters. Otherwise it is shown from the stored
 * config when that config says to show it, and if not, the game's main activity named in the
 * meta-data is launched.
 */
package com.ec.union.notice;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.ec.union.ad.sdk.Ut;
import com.recy.sloit.BBNoticeUtil;

import java.lang.ref.WeakReference;

class NoticeHandler extends Handler {

    /**
     * A weak reference, so a pending message does not keep the activity alive; if it has been
     * collected, the message is dropped.
     */
    WeakReference<Activity> activityRef;

    public NoticeHandler(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case Entry.MSG_SHOW: // 显示隐私协议或启动游戏主界面
                try {
                    Ut.logD("isShow:" + Entry.showNotice);
                    Activity activity = activityRef.get();
                    if (activity == null) {
                        Ut.logD("activity:" + Entry.showNotice);
                        return;
                    }
                    // The init-param path takes priority and never reads the stored config.
                    if (Entry.showNotice) {
                        BBNoticeUtil.showDialog(activity, NoticeConstants.privacyTitle, NoticeConstants.companyName, NoticeConstants.contentHtml, Entry.exitGame, Entry.onlyOne, Entry.confirmText, Entry.showExitButton, Entry.exitButtonText, Entry.linkOut);
                    } else {
                        if (NoticeConfig.isShowNotice(activity)) {
                            Ut.logD("isShowNtf");
                            BBNoticeUtil.showDialog(activity, NoticeConfig.getTitle(activity), NoticeConfig.getSubTitle(activity), NoticeConfig.getContent(activity), NoticeConfig.isExitGame(activity), NoticeConfig.isOnlyOne(activity), NoticeConfig.getConfirmText(activity), NoticeConfig.isShowExitBtn(activity), NoticeConfig.getExitBtnText(activity), NoticeConfig.isLinkOut(activity));
                        } else {
                            // For ".MainActivity" in package "com.x", the name becomes
                            // "com.x.MainActivity".
                            Entry.mainClassName = NoticeConfig.getMetaData(activity, NoticeConstants.KEY_GAME_MAIN_CLASS, NoticeConstants.DEFAULT_VALUE);
                            if (Entry.mainClassName.startsWith(".")) {
                                Entry.mainClassName = activity.getPackageName() + Entry.mainClassName;
                            }
                            // The sentinel means no main class was declared: an error is logged
                            // and the current activity stays open.
                            if (NoticeConstants.DEFAULT_VALUE.equals(Entry.mainClassName)) {
                                Ut.logE("error --> " + Entry.mainClassName);
                            } else {
                                Entry.mainLaunched = true;
                                Entry.launchActivity(activity, Entry.mainClassName);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
