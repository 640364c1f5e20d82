/*
 * Runs one share of an argument map as a task and hands the outcome to a bound callback.
 */
package support;

import java.util.Map;

/**
 * Shares the map, then tells the callback the outcome: null, or what sharing threw.
 */
public class ShareBlock implements Runnable {

    public final int kind;
    public final share.ShareHandler handler;
    public final lambdas.BoundCallback callback;
    public final Map arguments;

    public ShareBlock(share.ShareHandler handler, lambdas.BoundCallback callback, Map arguments, Object continuation, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.callback = callback;
        this.arguments = arguments;
    }

    @Override
    public void run() {
        // Stays null when share returns normally, so the callback receives null for success.
        Exception failure = null;
        try {
            handler.share(arguments);
        } catch (Exception e) {
            failure = e;
        }
        // Reached after both outcomes, but only Exception is caught, so an Error thrown by share
        // leaves run before the callback.
        callback.invoke(failure);
    }
}
