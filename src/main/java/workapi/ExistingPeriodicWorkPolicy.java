/*
 * Names the choices for periodic work already present; the plugin's default is KEEP.
 */
package workapi;

public enum ExistingPeriodicWorkPolicy {
    KEEP,
    REPLACE,
    UPDATE
}
