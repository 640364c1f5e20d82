/*
 * The Dart side's policy for periodic work already under the unique name.
 */
package workmessages;

public enum ExistingPeriodicKind {
    KEEP,
    REPLACE,
    UPDATE
}
