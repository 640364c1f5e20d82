/*
 * Carries one constraint, whether the device must be charging, fixed at construction.
 */
package workapi;

/**
 * What the device must offer before the work runs.
 */
public class WorkConstraints {

    public final boolean requiresCharging;

    public WorkConstraints(boolean requiresCharging) {
        this.requiresCharging = requiresCharging;
    }
}
