/*
 * A type with no methods, passed to SectionPayloadReader.handleEmpty.
 */
package extractors;

public interface ExtractorOutput {
}
