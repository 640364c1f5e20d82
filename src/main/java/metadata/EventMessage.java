/*
 * Mutable fields with no checks. The numbers default to 0 and the rest to null.
 */
package metadata;

/**
 * An event of a media stream, as an emsg box carries it.
 */
public class EventMessage {

    public String schemeIdUri;
    public String value;
    public long durationMs;
    public long id;
    public byte[] messageData;
}
