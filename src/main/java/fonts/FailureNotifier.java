/*
 * Writes the code into the holder when run, replacing what was there. Queued on an executor, it
 * changes the state on that executor's thread.
 */
package fonts;

/**
 * Hands the failure code to the holder's state.
 */
public class FailureNotifier implements Runnable {

    public final bindings.Holder holder;
    public final int code;

    public FailureNotifier(bindings.Holder holder, int code) {
        this.holder = holder;
        this.code = code;
    }

    @Override
    public void run() {
        holder.state = code;
    }
}
