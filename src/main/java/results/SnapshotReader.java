/*
 * read copies a snapshot's values into a map of Strings and fails on the first value that isn't a
 * String. shouldRetry then decides whether to clear the store and try again. A caller therefore
 * reads, and on failure calls shouldRetry before reading once more.
 */
package results;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads stored values out of a snapshot of the store. Made to reset on error, it clears the store
 * when a read fails, so that one more read can succeed.
 */
public class SnapshotReader {

    /**
     * The live store, held by reference, so clearing it empties the map for everyone else who
     * holds it.
     */
    public final Map<String, Object> store;
    public final boolean resetOnError;

    public SnapshotReader(Map<String, Object> store, boolean resetOnError) {
        this.store = store;
        this.resetOnError = resetOnError;
    }

    // Only strings are stored, so any other value can't be read.
    public static Map<String, String> read(SnapshotReader reader, common.Snapshot snapshot) {
        // A fresh map is returned, and the snapshot is never changed.
        Map<String, String> result = new HashMap<>();
        for (Map.Entry<String, Object> entry : snapshot.values.entrySet()) {
            // A null value also fails, since instanceof is false for null. For example,
            // {"a":"x","b":1} throws at b.
            if (!(entry.getValue() instanceof String)) {
                throw new IllegalStateException("Unable to read the value of " + entry.getKey());
            }
            result.put(entry.getKey(), (String) entry.getValue());
        }
        return result;
    }

    public static boolean shouldRetry(SnapshotReader reader, String operation, String key, Exception exception) {
        // Without resetOnError the store is left as it was and no retry follows.
        if (!reader.resetOnError) {
            return false;
        }
        Log.w("SnapshotReader", operation + " failed; the store is reset", exception);
        // The retry then starts from an empty store.
        reader.store.clear();
        return true;
    }
}
