/*
 * The Dart side's backoff choice, with the same constant names as BackoffPolicy.
 */
package workmessages;

public enum BackoffKind {
    EXPONENTIAL,
    LINEAR
}
