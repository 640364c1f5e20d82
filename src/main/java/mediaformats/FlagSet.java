/*
 * keyAt gives the index-th flag in ascending order, because SparseBooleanArray keeps its keys
 * sorted.
 */
package mediaformats;

import android.util.SparseBooleanArray;

/**
 * A set of int flags.
 */
public class FlagSet {

    public final SparseBooleanArray flags = new SparseBooleanArray();

    public int keyAt(int index) {
        return flags.keyAt(index);
    }
}
