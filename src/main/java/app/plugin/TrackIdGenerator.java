/*
 * A type with no members, passed to SectionPayloadReader.handleEmpty.
 */
package app.plugin;

public class TrackIdGenerator {
}
