/*
 * Turns an activity into a title-less window whose layout extends under the status and navigation
 * bars, with both bars hidden.
 */
package hc.sdl.utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;

public class FullScreenHelper {
    public static void enableFullScreen(final Activity activity) {
        try {
            // requestWindowFeature must run before the content view is set; otherwise it throws,
            // and the catch only prints the stack trace.
            activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
     
            int flag = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            flag |= View.SYSTEM_UI_FLAG_FULLSCREEN;
            flag |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

            // The new flags are OR-ed into the current visibility, so bits that were already set
            // stay on.
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    activity.getWindow().getDecorView().getSystemUiVisibility() | flag);
        } catch(final Exception e) {
                e.printStackTrace();
        }
    }
}
