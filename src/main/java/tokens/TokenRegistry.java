/*
 * Maps each work id to one start/stop token, making a token on first request and dropping it on
 * removal.
 */
package tokens;

import java.util.HashMap;
import java.util.Map;

/**
 * The start/stop token of each work id. Its callers hold their lock around every access.
 */
public class TokenRegistry {

    public final Map<workspecs.WorkId, workruntime.StartStopToken> tokens = new HashMap<>();

    // The token for the id, made and kept when there is none.
    public workruntime.StartStopToken tokenFor(workspecs.WorkId id) {
        // Equal ids share one token, because WorkId bases equals and hashCode on its spec id
        // string.
        return tokens.computeIfAbsent(id, workruntime.StartStopToken::new);
    }

    public workruntime.StartStopToken remove(workspecs.WorkId id) {
        // Returns null when the id had no token.
        return tokens.remove(id);
    }
}
