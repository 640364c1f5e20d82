/*
 * Creates one manager on the first getInstance call and returns that same object afterwards, with
 * its configuration, serial task runner and database all made at construction.
 */
package workruntime;

import android.content.Context;

/**
 * The work manager: one per process, with its task runner and its database.
 */
public class WorkManagerCore {

    private static WorkManagerCore instance;

    public final Configuration configuration = new Configuration();
    public final support.TaskRunner taskRunner = new support.TaskRunner();
    public final androidx.work.impl.WorkDatabase database = new androidx.work.impl.WorkDatabase_Impl();

    /**
     * Synchronized so that concurrent first calls cannot create two managers.
     */
    public static synchronized WorkManagerCore getInstance(Context context) {
        if (instance == null) {
            instance = new WorkManagerCore();
        }
        return instance;
    }

    public static class Configuration {

        public final workapi.WorkContext workContext = new workapi.WorkContext();
    }
}
