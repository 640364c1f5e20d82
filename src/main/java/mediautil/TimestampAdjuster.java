/*
 * A type with no members, passed to SectionPayloadReader.handleEmpty.
 */
package mediautil;

public class TimestampAdjuster {
}
