/*
 * Carries the periodic work settings from Dart, like OneOffRequest but with a frequency, a flex
 * interval and the periodic policy.
 */
package workmessages;

import java.util.Map;

/**
 * The Dart side's request for periodic work. Frequency and flex interval are in seconds.
 */
public class PeriodicRequestMessage {

    public String uniqueName;
    public String taskName;
    public Map inputData;
    public TaskDescriptor descriptor;
    /**
     * A primitive, so it always has a value; flexIntervalSeconds is boxed and may be null.
     */
    public long frequencySeconds;
    public Long flexIntervalSeconds;
    public Long initialDelay;
    public ConstraintsMessage constraints;
    public BackoffMessage backoffPolicy;
    public String tag;
    public ExistingPeriodicKind existingWorkPolicy;
}
