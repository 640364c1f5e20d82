/*
 * A type with no methods, used to pass parsers around.
 */
package media;

public interface Parser {
}
