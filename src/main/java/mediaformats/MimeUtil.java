/*
 * For example, "audio/mp4a-latm" gives true, while "video/avc" and null give false.
 */
package mediaformats;

public final class MimeUtil {

    // Audio buffers are small enough to be queued on the caller's thread.
    public static boolean supportsSyncQueueing(String mimeType) {
        return mimeType != null && mimeType.startsWith("audio/");
    }
}
