/*
 * Holds a query's kind and tag, both fixed at construction.
 */
package workspecs;

/**
 * Which stored work to give. Kind 20 asks for the work carrying the tag.
 */
public class StatusQuery {

    public final int kind;
    public final String tag;

    public StatusQuery(String tag, int kind) {
        this.kind = kind;
        this.tag = tag;
    }
}
