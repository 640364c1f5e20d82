/*
 * Writes its value into the holder when run, so the state changes on the thread that runs it, not
 * on the one that built it.
 */
package runnables;

/**
 * Kind 6 hands the retrieved typeface to the holder's state.
 */
public class ResultRunnable implements Runnable {

    public final int kind;
    public final bindings.Holder holder;
    public final Object value;

    // The flag is false from every caller.
    public ResultRunnable(bindings.Holder holder, Object value, int kind, boolean flag) {
        this.kind = kind;
        this.holder = holder;
        this.value = value;
    }

    @Override
    public void run() {
        holder.state = value;
    }
}
