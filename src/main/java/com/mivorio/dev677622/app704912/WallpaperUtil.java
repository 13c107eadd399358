package com.mivorio.dev677622.app704912;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

/**
 * How a device lets a photo become the wallpaper, decided from its Android version.
 */
final class WallpaperUtil {
    /**
     * Whether the "set as" chooser is used where the Android version alone would not choose it.
     */
    static boolean prefersChooser() {
        // ECLAIR_MR1 is API 7, so this holds on every later version.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1;
    }

    /**
     * Whether the system's own wallpaper picker can stand in for a missing "set as" chooser.
     */
    static boolean hasAlternativePicker() {
        // KITKAT is API 19.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    static void openAlternativePicker(Activity activity) {
        try {
            // A device with no wallpaper picker gets a toast instead of a crash.
            activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
        }
    }
}
