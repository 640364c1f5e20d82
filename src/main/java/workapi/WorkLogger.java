/*
 * Provides one shared logger that forwards warnings to Android's Log.w under the given tag.
 */
package workapi;

import android.util.Log;

public class WorkLogger {

    private static final WorkLogger INSTANCE = new WorkLogger();

    public static WorkLogger get() {
        return INSTANCE;
    }

    public void warning(String tag, String message) {
        Log.w(tag, message);
    }
}
