/*
 * Holds the plugin's mutable state, which is only the Dart callback handle.
 */
package workplugin;

public class PluginState {

    // The Dart callback dispatcher's handle, -1 while none is known.
    public long callbackHandle = -1L;
}
