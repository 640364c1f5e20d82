/*
 * Makes a fresh, unstarted HandlerThread on every get call, named by its purpose and the codec's
 * code.
 */
package suppliers;

import android.os.HandlerThread;

import java.util.function.Supplier;

/**
 * Gives a new thread for a codec: kind 2 for its callbacks, kind 3 for queueing its buffers.
 */
public class ThreadSupplier implements Supplier<HandlerThread> {

    public final int kind;
    public final int code;

    public ThreadSupplier(int code, int kind) {
        this.kind = kind;
        this.code = code;
    }

    @Override
    public HandlerThread get() {
        // Any kind other than 2 takes the queueing prefix; for example, code 5 with kind 3 gives
        // CodecQueueing:5.
        return new HandlerThread((kind == 2 ? "CodecCallback:" : "CodecQueueing:") + code);
    }
}
