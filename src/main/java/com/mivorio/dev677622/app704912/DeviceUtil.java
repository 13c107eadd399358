package com.mivorio.dev677622.app704912;

import android.os.Build;

final class DeviceUtil {
    /**
     * Amazon's Fire devices keep the wallpaper to themselves.
     */
    static boolean isWallpaperRestricted() {
        // Matches the manufacturer name in any letter case.
        return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
