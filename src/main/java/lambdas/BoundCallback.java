/*
 * Answers a pending share call. invoke reports the outcome to the stored ChannelResult and then
 * marks the share session answered.
 */
package lambdas;

/**
 * A callback bound to the objects it answers. Kind 14 holds the share handler's PluginHelper and
 * the call's result.
 */
public class BoundCallback {

    public final int kind;
    public final Object first;
    public final Object second;

    public BoundCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Null answers the result with the chosen app, an exception with an error. Either way the
     * session is marked answered, so the next call replaces this result without an error.
     */
    public void invoke(Exception failure) {
        // second must be a ChannelResult, and first a PluginHelper whose secondary is a
        // ShareSession, or the casts throw ClassCastException.
        flutterchannels.ChannelResult result = (flutterchannels.ChannelResult) second;
        if (failure == null) {
            // The success value is read from a static field at call time, so it is whatever was
            // last stored there.
            result.success(dev.fluttercommunity.plus.share.SharePlusPendingIntent.result);
        } else {
            // String.valueOf turns a null message into the text "null" rather than passing null as
            // the code.
            result.error(String.valueOf(failure.getMessage()));
        }
        ((sharestate.ShareSession) ((app.plugin.PluginHelper) first).secondary).pending.set(true);
    }
}
