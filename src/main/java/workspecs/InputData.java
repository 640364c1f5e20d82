/*
 * Builds the worker's input by copying the Dart map and then adding three fixed keys.
 */
package workspecs;

import java.util.HashMap;
import java.util.Map;

public final class InputData {

    /**
     * The worker's input: the Dart side's input map with the task's name, unique name and
     * descriptor beside it.
     */
    public static workapi.WorkData build(String taskName, Map inputMap, workmessages.TaskDescriptor descriptor, String uniqueName) {
        Map<String, Object> values = new HashMap<>();
        // A null input map is allowed and yields only the three added keys.
        if (inputMap != null) {
            values.putAll(inputMap);
        }
        // Written after the copy, so these keys override same-named Dart entries; for example, an
        // input taskName of x is replaced.
        values.put("taskName", taskName);
        values.put("uniqueName", uniqueName);
        values.put("descriptor", descriptor);
        return new workapi.WorkData(values);
    }
}
