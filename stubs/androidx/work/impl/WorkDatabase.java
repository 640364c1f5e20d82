// Stand-in for the work library's database: the stored work, in memory, by unique name.
package androidx.work.impl;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class WorkDatabase {

    // Only the task runner's thread reads and writes it.
    public final Map<String, List<Object>> workByName = new LinkedHashMap<>();
}
