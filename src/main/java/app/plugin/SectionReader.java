/*
 * Holds the payload reader it is given, typed only as Object, so users must cast it.
 */
package app.plugin;

/**
 * Gathers the sections of one PID and feeds them to its section payload reader.
 */
public class SectionReader {

    public final Object reader;

    public SectionReader(Object reader) {
        this.reader = reader;
    }
}
