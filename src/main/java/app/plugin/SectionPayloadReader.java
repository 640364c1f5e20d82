/*
 * Declares two calls. One takes the timestamp adjuster, extractor output and track id generator,
 * and the other takes each transport packet's bytes as a ByteReader.
 */
package app.plugin;

/**
 * Reads the payload of the sections that arrive on one PID of a transport stream.
 */
public interface SectionPayloadReader {

    void handleEmpty(mediautil.TimestampAdjuster timestampAdjuster, extractors.ExtractorOutput output, TrackIdGenerator idGenerator);

    void parseTransportPacket(mediautil.ByteReader data);
}
