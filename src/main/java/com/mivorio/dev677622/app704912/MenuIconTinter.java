/*
 * Recolors a menu item's icon with a tint, doing nothing when the item or its icon is null.
 */
package com.mivorio.dev677622.app704912;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.MenuItem;

public final class MenuIconTinter {
    public static void tint(MenuItem mi, int color) {
        if (mi != null) {
            Drawable d = mi.getIcon();
            if (d != null) {
                Drawable wrapped = DrawableCompat.wrap(d);
                // mutate() keeps the tint off other drawables that share the icon's constant
                // state.
                DrawableCompat.setTint(wrapped.mutate(), color);
                mi.setIcon(wrapped);
            }
        }
    }
}
