/*
 * Handles the buttons of the storage-permission rationale dialog that Gallery114195 shows: OK
 * requests WRITE_EXTERNAL_STORAGE with the activity's requestCode read at click time, so the
 * result reaches its onRequestPermissionsResult; Cancel or any other button does nothing.
 */
package com.mivorio.dev677622.app704912;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

final class PermissionClickListener implements DialogInterface.OnClickListener {

    final Gallery114195 activity;

    PermissionClickListener(Gallery114195 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                ActivityCompat.requestPermissions(activity,
                                                  new String[] { android.Manifest.permission.WRITE_EXTERNAL_STORAGE },
                                                  activity.requestCode);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
            default:
                break;
        }
    }
}
