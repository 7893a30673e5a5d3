/*
 * Static helpers that check permission request results and whether an activity already holds given
 * permissions, treating every permission as granted below Android 6.0.
 */
package com.mitalio.iConnect.core.utilities;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;

public abstract class PermissionUtils {

    /**
     * An empty results array counts as granted, since the loop then never returns false.
     */
    public static boolean verifyPermissions(int[] grantResults){

        // Verify that each required permission has been granted, otherwise return false.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Below API 23 permissions are granted at install time, and Activity.checkSelfPermission only
     * exists from that level, so the check is skipped there. An empty array returns true.
     */
    public static boolean hasSelfPermission(@NonNull Activity context, @NonNull String[] permissions) {
        if(!PermissionUtils.isMNC()) {
            return true;
        } else {
            for (String permission : permissions) {
                if (PackageManager.PERMISSION_GRANTED != context.checkSelfPermission(permission)) {
                    return false;
                }
            }
            return true;
        }
    }

    public static boolean hasSelfPermission(@NonNull Activity context, @NonNull String permissions) {
        if(!PermissionUtils.isMNC()) {
            return true;
        } else {
            if (PackageManager.PERMISSION_GRANTED != context.checkSelfPermission(permissions)) {
                return false;
            }
            return true;
        }
    }

    /* check (Marshmallow) API level */
    public static boolean isMNC() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
