/*
 * Reads the running device's API level once, when the class loads.
 */
package mediautil;

import android.os.Build;

public final class DeviceInfo {

    public static final int SDK_INT = Build.VERSION.SDK_INT;
}
