/*
 * Mutable fields that are read when a codec is created. Nothing checks them, so any field left
 * unset stays null.
 */
package codecs;

import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.view.Surface;

/**
 * What a codec is created and configured with.
 */
public class CodecConfiguration {

    public CodecInfo codecInfo;
    public Format format;
    public MediaFormat mediaFormat;
    public Surface surface;
    public MediaCrypto crypto;

    public static class CodecInfo {

        // The name that MediaCodec.createByCodecName takes.
        public String name;
    }

    public static class Format {

        /**
         * A type starting with "audio/" makes MimeUtil.supportsSyncQueueing return true.
         */
        public String sampleMimeType;
    }
}
