/*
 * Defers one of two actions until invoke runs. The three objects are cast by kind, so the
 * constructor must get them in the order that kind expects. Any other kind throws
 * IllegalStateException.
 */
package lambdas;

import java.util.ArrayList;
import java.util.List;

/**
 * Kind 3 (manager, unique name, periodic request) updates the periodic work under that name.
 * Kind 4 (database config, driver's PluginHelper, path) opens the path with the inner driver.
 */
public class Thunk {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public Thunk(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public Object invoke() {
        switch (kind) {
            case 3:
                // Runs on the task runner. The work under the name keeps its id and takes the new
                // spec; with none there, the request is enqueued.
                workapi.PeriodicRequest request = (workapi.PeriodicRequest) third;
                // computeIfAbsent creates the name's list on first use, so the list is there even
                // before the request is added.
                List<Object> existing = ((workruntime.WorkManagerCore) first).database.workByName
                        .computeIfAbsent((String) second, name -> new ArrayList<>());
                // An empty list takes the request as given. Otherwise only the first stored
                // request changes: it takes the new spec and keeps its own tags, and any later
                // requests under the name stay as they were.
                if (existing.isEmpty()) {
                    existing.add(request);
                } else {
                    ((workapi.PeriodicRequest) existing.get(0)).workSpec = request.workSpec;
                }
                // The future from Operations.launch completes with null.
                return null;
            case 4:
                // The driver held by the PluginHelper opens the path, and its result becomes
                // invoke's result.
                return ((sqldriver.Driver) ((app.plugin.PluginHelper) second).primary).openDatabase((String) third);
            default:
                common.Failures.unexpected();
                return null;
        }
    }
}
