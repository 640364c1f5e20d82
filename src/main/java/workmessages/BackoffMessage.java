/*
 * Backoff settings from the Dart side; either boxed field may be null.
 */
package workmessages;

public class BackoffMessage {

    public Long delayMillis;
    public BackoffKind policy;
}
