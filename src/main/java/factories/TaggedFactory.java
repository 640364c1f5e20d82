/*
 * Stores only its kind and has no behaviour of its own.
 */
package factories;

/**
 * The loader's default factory; kind 18 is the one it uses.
 */
public class TaggedFactory {

    public final int kind;

    public TaggedFactory(int kind) {
        this.kind = kind;
    }
}
