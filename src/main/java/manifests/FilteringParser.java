/*
 * Holds the wrapped parser and the stream keys as given, without copying the list.
 */
package manifests;

import java.util.List;

/**
 * A parser whose manifests keep only the streams of the stream keys.
 */
public class FilteringParser implements media.Parser {

    public final int kind;
    public final media.Parser parser;
    public final List streamKeys;

    public FilteringParser(int kind, media.Parser parser, List streamKeys) {
        this.kind = kind;
        this.parser = parser;
        this.streamKeys = streamKeys;
    }
}
