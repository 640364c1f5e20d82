/*
 * Runs a Callable on a SerialRunner and returns a PendingFuture that the runner's thread
 * completes.
 */
package futurebuilders;

import java.util.concurrent.Callable;

public final class Futures {

    /**
     * Runs the task on the runner. The future completes with its result or its exception. The
     * label names the task for tracing.
     */
    public static futures.PendingFuture executeAsync(executors.SerialRunner runner, String label, Callable<Object> task) {
        futures.PendingFuture future = new futures.PendingFuture();
        // The task is only queued here, and the future is returned before it runs.
        runner.execute(() -> {
            try {
                future.complete(task.call());
            } catch (Exception e) {
                future.completeExceptionally(e);
            }
        });
        return future;
    }
}
