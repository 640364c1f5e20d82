package requests;

import java.util.LinkedHashSet;

/**
 * Builds a work request: its spec and its tags.
 */
public abstract class RequestBuilder {

    public final Object workSpec;
    public final Object tags = new LinkedHashSet<String>();

    protected RequestBuilder(Class workerClass) {
        workspecs.WorkSpec spec = new workspecs.WorkSpec();
        spec.workerClass = workerClass;
        workSpec = spec;
    }

    public RequestBuilder setInitialDelay(long delay) {
        ((workspecs.WorkSpec) workSpec).initialDelay = delay;
        return this;
    }

    public RequestBuilder setBackoffCriteria(workapi.BackoffPolicy policy, long delayMillis) {
        workspecs.WorkSpec spec = (workspecs.WorkSpec) workSpec;
        spec.backoffPolicy = policy;
        spec.backoffDelayMillis = delayMillis;
        return this;
    }

    public abstract Object build();
}
