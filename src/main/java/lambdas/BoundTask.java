/*
 * Scans every stored request in the database's name map and returns those whose tags include the
 * query's tag.
 */
package lambdas;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Kind 5 runs a status query on the work database: the stored requests that carry its tag.
 */
public class BoundTask implements Callable<Object> {

    public final int kind;
    public final workspecs.StatusQuery query;
    public final androidx.work.impl.WorkDatabase database;

    public BoundTask(int kind, workspecs.StatusQuery query, androidx.work.impl.WorkDatabase database) {
        this.kind = kind;
        this.query = query;
        this.database = database;
    }

    @Override
    public Object call() {
        // A new list on each call, which stays empty when nothing matches.
        List<Object> found = new ArrayList<>();
        // Each name maps to a list of requests, so every list is walked, and a request held under
        // two names is returned twice.
        for (List<Object> requests : database.workByName.values()) {
            for (Object request : requests) {
                // Anything that isn't a OneTimeRequest is cast to PeriodicRequest, so a request of
                // any other type throws ClassCastException.
                Set<String> tags = request instanceof workapi.OneTimeRequest
                        ? ((workapi.OneTimeRequest) request).tags : ((workapi.PeriodicRequest) request).tags;
                // Tags match only exactly, so "sync" doesn't match "Sync".
                if (tags.contains(query.tag)) {
                    found.add(request);
                }
            }
        }
        return found;
    }
}
