/*
 * Creates unstarted threads for tasks, named flutter-worker- followed by a rising number.
 */
package threading;

import java.util.concurrent.ThreadFactory;

/**
 * Names each thread with the count of threads made before it.
 */
public class NamedThreadFactory implements ThreadFactory {

    public int threadCount;

    @Override
    public synchronized Thread newThread(Runnable task) {
        // Synchronized so no two threads get the same number; the first thread is
        // flutter-worker-0.
        return new Thread(task, "flutter-worker-" + threadCount++);
    }
}
