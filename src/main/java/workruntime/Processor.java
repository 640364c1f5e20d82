/*
 * Tracks started work by id in a synchronized set: starting adds the token's id and stopping
 * removes it.
 */
package workruntime;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Starts and stops work: running holds the ids of the work started and not stopped.
 */
public class Processor {

    public final Set<workspecs.WorkId> running = Collections.synchronizedSet(new HashSet<>());

    public void startWork(StartStopToken token, workapi.WorkContext workContext) {
        // Because running is a set, starting the same id twice keeps one entry, and one stop
        // clears it.
        running.add(token.id);
    }

    // The reason is the caller's, for the work that is stopped.
    public void stopWork(StartStopToken token, int reason) {
        running.remove(token.id);
    }
}
