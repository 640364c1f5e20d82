package instances;

import java.util.LinkedHashMap;

/**
 * A map with String keys, in insertion order.
 */
public class StringKeyMap<V> extends LinkedHashMap<String, V> {
}
