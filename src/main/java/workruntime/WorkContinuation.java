/*
 * Carries a batch of requests for one unique name. On enqueue, it writes them into the workByName
 * map of the manager's database from a task on the manager's serial runner, so writes from
 * different continuations happen one at a time. enqueue returns before the map changes.
 */
package workruntime;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests to enqueue under one unique name, with what to do about work already there.
 */
public class WorkContinuation {

    public final int kind;
    public final WorkManagerCore manager;
    public final String uniqueName;
    public final workapi.ExistingWorkPolicy policy;
    public final List requests;

    public WorkContinuation(WorkManagerCore manager, String uniqueName, workapi.ExistingWorkPolicy policy, List requests, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.uniqueName = uniqueName;
        this.policy = policy;
        this.requests = requests;
    }

    /**
     * Stores the requests on the task runner: KEEP leaves existing work under the name alone,
     * REPLACE drops it first, APPEND_OR_REPLACE adds to it.
     */
    public void enqueue() {
        manager.taskRunner.execute(() -> {
            // Read inside the task, so every earlier enqueue has already been applied.
            List<Object> existing = manager.database.workByName.get(uniqueName);
            // KEEP skips only when work exists; with an absent or empty list it falls through and
            // adds the requests.
            if (existing != null && !existing.isEmpty() && policy == workapi.ExistingWorkPolicy.KEEP) {
                return;
            }
            // An absent list is replaced for every policy, so the first enqueue under a name
            // always stores its requests; with REPLACE, existing [a] and requests [b] end as [b].
            if (existing == null || policy == workapi.ExistingWorkPolicy.REPLACE) {
                existing = new ArrayList<>();
                manager.database.workByName.put(uniqueName, existing);
            }
            // APPEND_OR_REPLACE extends the existing list in place; for example, [a] plus [b]
            // gives [a, b].
            existing.addAll(requests);
        });
    }
}
