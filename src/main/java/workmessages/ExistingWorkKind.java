/*
 * The Dart side's policy for one-time work; APPEND has no constant of that name in
 * ExistingWorkPolicy.
 */
package workmessages;

public enum ExistingWorkKind {
    APPEND,
    KEEP,
    REPLACE,
    APPEND_OR_REPLACE
}
