/*
 * Wraps the worker's input map, keeping the given map itself and not a copy.
 */
package workapi;

import java.util.Map;

/**
 * The input that a worker gets.
 */
public class WorkData {

    public final Map<String, Object> values;

    public WorkData(Map<String, Object> values) {
        this.values = values;
    }
}
