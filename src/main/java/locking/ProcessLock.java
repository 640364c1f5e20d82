/*
 * Building a lock looks up or creates the lock objects for a path without acquiring any of them.
 */
package locking;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The locks for opening one database: a thread lock shared by the whole process for its path, and
 * a file lock for other processes when asked for.
 */
public class ProcessLock {

    /**
     * The map is static and concurrent, so every ProcessLock for one path shares a single
     * ReentrantLock. Nothing here ever removes an entry.
     */
    private static final Map<String, ReentrantLock> THREAD_LOCKS = new ConcurrentHashMap<>();

    public final ReentrantLock threadLock;
    public final app.plugin.PluginHelper fileLock;

    public ProcessLock(String path, boolean processLock) {
        // computeIfAbsent creates the entry atomically, so two threads asking for a new path at
        // once still get the same lock.
        threadLock = THREAD_LOCKS.computeIfAbsent(path, key -> new ReentrantLock());
        // Without processLock the file lock is null, so users must check it before use.
        fileLock = processLock ? new app.plugin.PluginHelper(path) : null;
    }
}
