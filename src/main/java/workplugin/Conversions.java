/*
 * Offers static converters from Dart messages to work values, along with fixed defaults: no
 * charging needed, REPLACE for one-time work and KEEP for periodic work.
 */
package workplugin;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns the Dart side's messages into the work library's values, and gives the plugin's defaults.
 */
public final class Conversions {

    /**
     * One instance is shared by every user; its only field is final, so no user can change it.
     */
    public static final workapi.WorkConstraints DEFAULT_CONSTRAINTS = new workapi.WorkConstraints(false);
    public static final workapi.ExistingWorkPolicy DEFAULT_WORK_POLICY = workapi.ExistingWorkPolicy.REPLACE;
    public static final workapi.ExistingPeriodicWorkPolicy DEFAULT_PERIODIC_POLICY = workapi.ExistingPeriodicWorkPolicy.KEEP;

    // A copy, so that later changes to the Dart side's map don't reach the work.
    public static Map toInputMap(Map inputData) {
        // A null map throws NullPointerException here, while InputData.build skips a null map.
        return new HashMap<>(inputData);
    }

    public static workapi.WorkConstraints toConstraints(workmessages.ConstraintsMessage message) {
        return new workapi.WorkConstraints(message.requiresCharging);
    }
}
