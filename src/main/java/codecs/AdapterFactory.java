/*
 * Builds a CodecAdapter from a configuration. Creating the codec may throw IOException.
 */
package codecs;

import java.io.IOException;

public interface AdapterFactory {

    media.CodecAdapter createCodec(CodecConfiguration configuration) throws IOException;
}
