/*
 * Receives a result or an exception.
 */
package results;

public interface ResultListener {

    void onResult(Object result);

    void onError(Exception exception);
}
