/*
 * Tests two PluginHelper roles under Robolectric: a close barrier that counts its users, and a
 * driver wrapper that opens databases through an inner driver. The wrapper turns a file name into
 * the app's database path and holds a lock file while the inner driver opens it. In-memory names,
 * in-memory configs and read-only configs skip the lock. Failures in locking or in the inner
 * driver surface as exceptions.
 */
package app.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import roomconfig.DatabaseConfig;
import roomconfig.DatabaseOwner;
import sqldriver.Connection;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    private final Context context = RuntimeEnvironment.getApplication();
    // Each path the inner driver opened, and whether its lock file existed then.
    private final List<String> opened = new ArrayList<>();

    /**
     * Builds a config with the app context and wraps a recording inner driver that returns an
     * empty Connection.
     */
    private PluginHelper driver(boolean readOnly, boolean inMemory) {
        DatabaseConfig config = new DatabaseConfig();
        config.readOnly = readOnly;
        config.inMemory = inMemory;
        config.contextHolder = new DatabaseConfig.ContextHolder();
        config.contextHolder.context = context;
        return new PluginHelper(config, path -> {
            // Checked during the inner open, so a locked suffix shows the wrapper created the lock
            // file before delegating.
            opened.add(path + (new File(path + ".lck").exists() ? " locked" : ""));
            return new Connection() { };
        });
    }

    @Test
    public void closeBarrierCountsUsersUntilClosed() {
        PluginHelper barrier = new PluginHelper(new DatabaseOwner());
        // The first acquire succeeds while the barrier is open; one unblock balances it, and a
        // second unblock throws.
        assertTrue(barrier.tryAcquire());
        barrier.unblock();
        IllegalStateException e = assertThrows(IllegalStateException.class, barrier::unblock);
        assertEquals("Unbalanced call to unblock() detected.", e.getMessage());
        ((AtomicBoolean) barrier.secondary).set(true);
        assertFalse(barrier.tryAcquire());
    }

    @Test
    public void fileDatabaseOpensAtItsPathUnderTheFileLock() {
        driver(false, false).openDatabase("app.db");
        assertEquals(List.of(context.getDatabasePath("app.db").getAbsolutePath() + " locked"), opened);
    }

    @Test
    public void memoryAndReadOnlyDatabasesTakeNoFileLock() {
        // The name :memory: passes through as given and is not turned into a path.
        driver(false, false).openDatabase(":memory:");
        driver(false, true).openDatabase("memory.db");
        driver(true, false).openDatabase("read.db");
        assertEquals(List.of(":memory:", context.getDatabasePath("memory.db").getAbsolutePath(),
                context.getDatabasePath("read.db").getAbsolutePath()), opened);
    }

    @Test
    public void lockFailuresAndInnerFailures() throws Exception {
        File notADirectory = File.createTempFile("database", "file");
        notADirectory.deleteOnExit();
        // A path under a regular file cannot be created, so taking the lock fails and the inner
        // driver is never reached.
        String path = notADirectory.getAbsolutePath() + "/app.db";
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> driver(false, false).openDatabase(path));
        assertEquals("Unable to open database '" + path + "'. Was a proper path / name used in Room's database builder?", e.getMessage());
        assertTrue(opened.isEmpty());

        RuntimeException failure = new RuntimeException("inner");
        DatabaseConfig config = new DatabaseConfig();
        // A bare config with no context still reaches the inner driver for :memory:, and the inner
        // exception is rethrown as the same object.
        PluginHelper failing = new PluginHelper(config, name -> {
            throw failure;
        });
        assertSame(failure, assertThrows(RuntimeException.class, () -> failing.openDatabase(":memory:")));
    }
}
