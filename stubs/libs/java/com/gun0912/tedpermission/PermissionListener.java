// Stand-in for the TedPermission library (not served by any registry): the callback interface as
// this app's listeners override it.
package com.gun0912.tedpermission;

import java.util.ArrayList;

public interface PermissionListener {

    void onPermissionGranted();

    void onPermissionDenied(ArrayList<String> deniedPermissions);
}
