package com.mivorio.dev677622.app704912;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

/**
 * The options menu actions that every screen shares.
 */
final class MenuActions {

    /**
     * Up: back to the app's first screen, closing the screens above it.
     */
    static boolean handleHome(AppCompatActivity activity) {
        // The first entry of activity_000_classes names the first screen, relative to the package
        // name.
        String firstClass = activity.getPackageName() + "." + activity.getResources().getStringArray(R.array.activity_000_classes)[0];
        Intent intent = new Intent().setClassName(activity, firstClass);
        // If the first screen is already in the task, CLEAR_TOP closes the screens above it
        // instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        return true;
    }

    /**
     * A dialog with the app's name and version.
     */
    static boolean handleAbout(AppCompatActivity activity) {
        // Stays empty when the package lookup fails, so the message is then just the name and a
        // space.
        String version = "";
        try {
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.about)
                .setMessage(activity.getString(R.string.app_name) + " " + version)
                .setPositiveButton(android.R.string.ok, null)
                .create()
                .show();
        return true;
    }
}
