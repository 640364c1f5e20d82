/*
 * Carries the one-time work settings sent from Dart; the boxed fields, such as isExpedited and
 * initialDelay, may be null.
 */
package workmessages;

import java.util.Map;

/**
 * The Dart side's request for one-time work.
 */
public class OneOffRequest {

    public String uniqueName;
    public String taskName;
    public Map inputData;
    public TaskDescriptor descriptor;
    public Boolean isExpedited;
    public Long initialDelay;
    public ConstraintsMessage constraints;
    public BackoffMessage backoffPolicy;
    public String tag;
    public QuotaKind outOfQuotaPolicy;
    public ExistingWorkKind existingWorkPolicy;
}
