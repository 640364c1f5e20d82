/*
 * A single mutable slot that FailureNotifier and ResultRunnable overwrite, with no
 * synchronization.
 */
package bindings;

/**
 * Holds the state that a plugin or a callback hands its results to.
 */
public class Holder {

    public Object state;
}
