/*
 * Runs a Thunk's invoke on the serial runner through Futures.executeAsync and returns its future
 * at once.
 */
package operations;

public final class Operations {

    /**
     * Runs the thunk on the runner. The future completes with its outcome.
     */
    public static futures.PendingFuture launch(workapi.WorkContext workContext, String label, executors.SerialRunner runner, lambdas.Thunk thunk) {
        return futurebuilders.Futures.executeAsync(runner, label, thunk::invoke);
    }
}
