/*
 * Wraps a single-thread executor, so tasks run strictly in the order they were submitted and never
 * overlap.
 */
package executors;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs its tasks one at a time, in order, on its own thread.
 */
public class SerialRunner implements Executor {

    /**
     * The name tells this runner's thread apart from others, and a replacement thread gets the
     * same name.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(task -> {
        Thread worker = new Thread(task, "SerialRunner");
        // The runner must not keep the process alive.
        worker.setDaemon(true);
        return worker;
    });

    @Override
    public void execute(Runnable task) {
        // A task that throws ends only itself, and the executor goes on to the next queued task.
        executor.execute(task);
    }
}
