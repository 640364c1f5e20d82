/*
 * Wraps the given map without copying it, so later changes to that map show through.
 */
package common;

import java.util.Map;

/**
 * The stored values handed over, as the store holds them.
 */
public class Snapshot {

    public final Map<String, Object> values;

    public Snapshot(Map<String, Object> values) {
        this.values = values;
    }
}
