/*
 * Two static helpers for the storage read permission: one reports whether READ_EXTERNAL_STORAGE is
 * granted right now, the other sends the user to this app's system settings page.
 */
package com.galvetia.retrofit;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

public class UtilsPDfUpload {

    public static boolean allPermissionsGranted(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static void openSettings(Activity activity) {
        // A "package" URI with the app's own package name picks this app's details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
