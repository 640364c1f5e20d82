/*
 * Implements the codec buffer enqueuer around a MediaCodec without any thread of its own.
 */
package syncqueue;

import android.media.MediaCodec;

/**
 * Queues buffers on the caller's thread, so it has no thread to start or stop.
 */
public class SyncBufferEnqueuer implements codecs.BufferEnqueuer {

    public final MediaCodec codec;

    public SyncBufferEnqueuer(MediaCodec codec) {
        this.codec = codec;
    }

    /**
     * Both lifecycle calls do nothing, so calling them repeatedly or in any order has no effect.
     */
    @Override
    public void start() {
    }

    @Override
    public void shutdown() {
    }
}
