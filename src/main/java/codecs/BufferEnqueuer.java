/*
 * CodecAdapter calls start while it initializes the codec and shutdown first when it releases it.
 */
package codecs;

/**
 * Queues the input buffers of a codec.
 */
public interface BufferEnqueuer {

    void start();

    void shutdown();
}
