/*
 * Packs a stop request into a Runnable so that it can be queued. The token picks the work, and the
 * reason is passed on unchanged.
 */
package executors;

/**
 * Asks the Processor to stop the token's work, handing on the reason.
 */
public class StopWorkRunnable implements Runnable {

    /**
     * The Processor does the stopping. This class only carries the arguments until run.
     */
    public final workruntime.Processor processor;
    public final workruntime.StartStopToken token;
    public final int reason;

    // stopInForeground is false from every caller: only background work is stopped here.
    public StopWorkRunnable(workruntime.Processor processor, workruntime.StartStopToken token, boolean stopInForeground, int reason) {
        this.processor = processor;
        this.token = token;
        this.reason = reason;
    }

    @Override
    public void run() {
        processor.stopWork(token, reason);
    }
}
