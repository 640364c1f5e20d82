/*
 * Wraps one SerialRunner and passes each task to it unchanged.
 */
package support;

/**
 * Runs the work manager's tasks one at a time, in order, off the calling thread.
 */
public class TaskRunner {

    public final executors.SerialRunner serialExecutor = new executors.SerialRunner();

    public void execute(Runnable task) {
        serialExecutor.execute(task);
    }
}
