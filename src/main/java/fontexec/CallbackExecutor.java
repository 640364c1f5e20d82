/*
 * Posts each task to a Handler on the creating thread's Looper, so tasks run on that thread in the
 * order they were posted.
 */
package fontexec;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Runs tasks on the thread it was made on.
 */
public class CallbackExecutor implements Executor {

    /**
     * Looper.myLooper() is null on a thread without a Looper, and then this Handler cannot be
     * built.
     */
    private final Handler handler = new Handler(Looper.myLooper());

    @Override
    public void execute(Runnable task) {
        handler.post(task);
    }
}
