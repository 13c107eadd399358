/*
 * Static helpers for activities: one finds the calling activity's position in a resource list of
 * class names, the other sends the home and about menu items to MenuActions.
 */
package com.mivorio.dev677622.app704912;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

final class NavigationHelper {

    static int findActivityIndex(Context context) {
        String[] classes = context.getResources().getStringArray(R.array.activity_000_classes);
        String clsName = context.getClass().getName();
        String pkg = context.getPackageName() + ".";
        int count = classes.length;
        // Array entries are relative to the package, so entry "X" matches class package + ".X"; no
        // match gives -1.
        for (int i = 0; i < count; i++) if (clsName.equals(pkg + classes[i])) return i;
        return -1;
    }

    static boolean handleMenuItem(AppCompatActivity context, MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                return MenuActions.handleHome(context);
            case R.id.about:
                return MenuActions.handleAbout(context);
        }
        // Other item ids return false, leaving them to the caller.
        return handled;
    }
}
