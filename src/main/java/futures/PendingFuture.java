package futures;

import java.util.concurrent.CompletableFuture;

/**
 * A future that the runner completes once its task has run.
 */
public class PendingFuture extends CompletableFuture<Object> {
}
