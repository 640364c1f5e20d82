/*
 * Gives a new, empty container on each construct call, and the kind fixed at construction decides
 * which type it is.
 */
package analytics;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Makes the default map or collection that its kind names.
 */
public class TaggedSupplier implements instances.InstanceFactory {

    /**
     * Fixed for the life of the supplier, so one instance always yields the same container type.
     */
    public final int kind;

    public TaggedSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object construct() {
        switch (kind) {
            case 20:
                // Both 20 and 21 give insertion-ordered maps; 20 is the String-keyed one.
                return new instances.StringKeyMap<>();
            case 21:
                return new LinkedHashMap<>();
            case 22:
                // No comparator is given to the sorted containers, so their keys or elements must
                // be Comparable.
                return new TreeMap<>();
            case 23:
                return new ConcurrentHashMap<>();
            case 24:
                // Both concurrent and sorted, unlike the plain concurrent map of kind 23.
                return new ConcurrentSkipListMap<>();
            case 25:
                return new ArrayList<>();
            case 26:
                return new LinkedHashSet<>();
            case 27:
                return new TreeSet<>();
            case 28:
                return new ArrayDeque<>();
            default:
                // A kind outside 20 to 28 throws IllegalStateException.
                common.Failures.unexpected();
                return null;
        }
    }
}
