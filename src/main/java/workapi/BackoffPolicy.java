/*
 * Names the two backoff policies a WorkSpec can carry.
 */
package workapi;

public enum BackoffPolicy {
    EXPONENTIAL,
    LINEAR
}
