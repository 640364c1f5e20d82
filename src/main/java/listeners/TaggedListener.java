/*
 * Reacts to one preference key only, and copies a stored callback handle into the plugin state
 * held behind the PluginHelper.
 */
package listeners;

import android.content.SharedPreferences;

/**
 * Kind 2 holds the work plugin's PluginHelper, and keeps its state's callback handle in step with
 * the stored one.
 */
public class TaggedListener {

    public final int kind;
    public final Object owner;

    public TaggedListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public void onPreferenceChanged(SharedPreferences preferences, String key) {
        // Any other key returns at once, so unrelated preference changes leave the state alone.
        if (!"dev.fluttercommunity.workmanager.CALLBACK_DISPATCHER_HANDLE_KEY".equals(key)) {
            return;
        }
        // -1 is what getLong gives when the key was removed. A value of another type under the key
        // makes getLong throw ClassCastException.
        long callbackHandle = preferences.getLong(key, -1L);
        // As at start, -1 leaves the handle in the state as it is.
        if (callbackHandle != -1L) {
            // owner must be a PluginHelper whose secondary is a Holder of a PluginState.
            bindings.Holder binding = (bindings.Holder) ((app.plugin.PluginHelper) owner).secondary;
            ((workplugin.PluginState) binding.state).callbackHandle = callbackHandle;
        }
    }
}
