/*
 * Bundles a spec and its tags for work that runs once, with a random UUID drawn at construction.
 */
package workapi;

import java.util.Set;
import java.util.UUID;

/**
 * Work that runs once.
 */
public class OneTimeRequest {

    public final UUID id = UUID.randomUUID();
    public final workspecs.WorkSpec workSpec;
    public final Set<String> tags;

    public OneTimeRequest(workspecs.WorkSpec workSpec, Set<String> tags) {
        this.workSpec = workSpec;
        this.tags = tags;
    }
}
