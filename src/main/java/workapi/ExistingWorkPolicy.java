/*
 * Names what enqueueing does to work already under a unique name; WorkContinuation applies each.
 */
package workapi;

public enum ExistingWorkPolicy {
    KEEP,
    REPLACE,
    APPEND_OR_REPLACE
}
