/*
 * Gets a random UUID at construction; workSpec is the only field that is not final, while id and
 * tags are fixed.
 */
package workapi;

import java.util.Set;
import java.util.UUID;

/**
 * Work that runs again every interval. An update replaces its spec and keeps its id.
 */
public class PeriodicRequest {

    public final UUID id = UUID.randomUUID();
    public workspecs.WorkSpec workSpec;
    public final Set<String> tags;

    public PeriodicRequest(workspecs.WorkSpec workSpec, Set<String> tags) {
        this.workSpec = workSpec;
        this.tags = tags;
    }
}
