/*
 * Contract for objects that take an Android KeyEvent together with a callback.
 */
package keys;

import android.view.KeyEvent;

public interface KeyResponder {

    void dispatchKeyEvent(KeyEvent event, keycallbacks.KeyEventCallback callback);
}
