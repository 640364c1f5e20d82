/*
 * Checks whether the app holds a permission at run time and logs a warning naming the feature when
 * it does not.
 */
package support;

import android.content.Context;
import android.content.pm.PackageManager;

public final class Permissions {

    // Only warns: the feature may still work on devices that don't enforce the permission.
    public static void warnIfMissing(Context context, String permission, String feature, String advice) {
        if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            // For example, permission P, feature F and advice A give the text "P is missing for F.
            // A".
            workapi.WorkLogger.get().warning("Permissions", permission + " is missing for " + feature + ". " + advice);
        }
    }
}
