/*
 * Receives whether a key event was handled; TaggedAction kind 22 calls it.
 */
package keycallbacks;

public interface KeyEventCallback {

    void onHandled(boolean handled);
}
