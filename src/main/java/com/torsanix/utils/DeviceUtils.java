/*
 * Switches the status bar between dark and light icons by toggling one system UI flag on the
 * activity's decor view.
 */
package com.torsanix.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class DeviceUtils {

    /**
     * Dark status-bar icons and text on a light status bar, light ones otherwise.
     */
    public static void setStatusBarDarkMode(Activity activity, boolean darkFont) {
        // The light status bar flag exists from API 23, so older versions are left untouched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // Starting from the current flags keeps the other system UI flags as they are.
        int flags = decor.getSystemUiVisibility();
        if (darkFont) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
