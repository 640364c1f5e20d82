/*
 * Owns a MediaCodec together with its callback thread and its enqueuer, and starts and stops the
 * three as one.
 */
package media;

import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.HandlerThread;
import android.view.Surface;

/**
 * A codec with its callback thread and its buffer enqueuer.
 */
public class CodecAdapter {

    public final MediaCodec codec;
    public final HandlerThread callbackThread;
    public final codecs.BufferEnqueuer enqueuer;

    public CodecAdapter(MediaCodec codec, HandlerThread callbackThread, codecs.BufferEnqueuer enqueuer) {
        this.codec = codec;
        this.callbackThread = callbackThread;
        this.enqueuer = enqueuer;
    }

    // Starts the threads, then configures and starts the codec.
    public static void initialize(CodecAdapter adapter, MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
        // A HandlerThread can't be started twice, so initialize may run only once per adapter.
        adapter.callbackThread.start();
        adapter.codec.configure(format, surface, crypto, flags);
        // The enqueuer starts after configure and before the codec itself starts.
        adapter.enqueuer.start();
        adapter.codec.start();
    }

    /**
     * Undoes initialize in reverse order: the enqueuer shuts down first, then the codec is
     * released, and the callback thread quits last.
     */
    public void release() {
        enqueuer.shutdown();
        codec.release();
        callbackThread.quit();
    }
}
