/*
 * Only the first of setResult and setException takes effect, and CompletableFuture ignores any
 * later call.
 */
package results;

import java.util.concurrent.CompletableFuture;

/**
 * A result that a caller can wait on.
 */
public class ResultSource extends CompletableFuture<Object> {

    public void setResult(Object result) {
        complete(result);
    }

    public void setException(Exception exception) {
        completeExceptionally(exception);
    }
}
