/*
 * Plain flags and a context holder, with the context kept one level down in ContextHolder.
 */
package roomconfig;

import android.content.Context;

/**
 * How the database builder asked for the database to be opened.
 */
public class DatabaseConfig {

    public boolean readOnly;
    public boolean inMemory;
    public ContextHolder contextHolder;

    public static class ContextHolder {

        public Context context;
    }
}
