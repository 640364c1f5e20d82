/*
 * Subclasses build the request. The setters here write straight into the one WorkSpec and return
 * this, so calls can be chained.
 */
package requests;

import java.util.LinkedHashSet;

/**
 * Builds a work request: its spec and its tags.
 */
public abstract class RequestBuilder {

    public final workspecs.WorkSpec workSpec;
    /**
     * Keeps tags in insertion order and drops duplicates.
     */
    public final LinkedHashSet<String> tags = new LinkedHashSet<>();

    /**
     * Each builder makes its own WorkSpec, so builders never share a spec.
     */
    protected RequestBuilder(Class workerClass) {
        workSpec = new workspecs.WorkSpec();
        workSpec.workerClass = workerClass;
    }

    public RequestBuilder setInitialDelay(long delay) {
        // There is no range check, so a negative delay is stored as it is.
        workSpec.initialDelay = delay;
        return this;
    }

    public RequestBuilder setBackoffCriteria(workapi.BackoffPolicy policy, long delayMillis) {
        workSpec.backoffPolicy = policy;
        workSpec.backoffDelayMillis = delayMillis;
        return this;
    }

    public abstract Object build();
}
