/*
 * Holds the share call's result object beside an atomic pending flag, which starts false before
 * any answer.
 */
package sharestate;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The result of the share call in progress. pending is set once that result was answered, so the
 * next call may replace it without an error.
 */
public class ShareSession {

    public final AtomicBoolean pending = new AtomicBoolean(false);
    public flutterchannels.ChannelResult result;
}
