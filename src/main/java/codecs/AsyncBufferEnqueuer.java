/*
 * Ties the enqueuer's life to its HandlerThread: start starts the thread and shutdown quits it. A
 * thread can be started only once, so the enqueuer can't be restarted after shutdown.
 */
package codecs;

import android.media.MediaCodec;
import android.os.HandlerThread;

/**
 * Queues buffers on its own thread.
 */
public class AsyncBufferEnqueuer implements BufferEnqueuer {

    public final MediaCodec codec;
    public final HandlerThread thread;

    public AsyncBufferEnqueuer(MediaCodec codec, HandlerThread thread) {
        this.codec = codec;
        this.thread = thread;
    }

    @Override
    public void start() {
        thread.start();
    }

    @Override
    public void shutdown() {
        thread.quit();
    }
}
