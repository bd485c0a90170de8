/*
 * Stand-in for the privacy notice library that the notice plug-in calls; the library is not
 * served by a registry. It shows a plain dialog: title, subtitle, the HTML content, which scrolls
 * so that the buttons always show below it, a confirm button and, when asked, an exit button.
 */
package com.recy.sloit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class BBNoticeUtil {
    private static final String PREFS_NAME = "bb_notice";
    private static final String KEY_AGREED = "agreed";
    private static final String KEY_GAME_MAIN = "ec_game_main";

    public static void showDialog(final Activity activity, String title, String subTitle, String contentHtml,
                                  final boolean exitGame, final boolean onlyOne, String confirmText,
                                  boolean showExitBtn, String exitBtnText, boolean linkOut) {
        final SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, 0);
        if (onlyOne && prefs.getBoolean(KEY_AGREED, false)) {
            enterGame(activity);
            return;
        }
        final Dialog dialog = new Dialog(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        addText(layout, title);
        addText(layout, subTitle);
        TextView content = new TextView(activity);
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(content);
        layout.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        content.setText(Html.fromHtml(null == contentHtml ? "" : contentHtml));
        if (linkOut) {
            content.setMovementMethod(LinkMovementMethod.getInstance());
        }
        Button confirm = new Button(activity);
        confirm.setText(confirmText);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onlyOne) {
                    prefs.edit().putBoolean(KEY_AGREED, true).apply();
                }
                dialog.dismiss();
                enterGame(activity);
            }
        });
        layout.addView(confirm);
        if (showExitBtn) {
            Button exit = new Button(activity);
            exit.setText(exitBtnText);
            exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (exitGame) {
                        activity.finish();
                        Process.killProcess(Process.myPid());
                    }
                }
            });
            layout.addView(exit);
        }
        dialog.setCancelable(false);
        dialog.setContentView(layout);
        dialog.show();
    }

    private static TextView addText(LinearLayout layout, String text) {
        TextView view = new TextView(layout.getContext());
        view.setText(text);
        layout.addView(view);
        return view;
    }

    /**
     * Starts the activity that the ec_game_main meta-data names, if any, and finishes this one.
     */
    private static void enterGame(Activity activity) {
        try {
            Bundle metaData = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            String main = null == metaData ? null : metaData.getString(KEY_GAME_MAIN);
            if (null == main) {
                return;
            }
            if (main.startsWith(".")) {
                main = activity.getPackageName() + main;
            }
            activity.startActivity(new Intent().setClassName(activity, main));
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
