/*
 * Carries everything needed to start one piece of work, so the start can be queued as a Runnable.
 * All of its arguments are fixed at construction.
 */
package actions;

/**
 * Kind 4 asks the launcher's Processor to start the token's work.
 */
public class TaggedRunnable implements Runnable {

    public final int kind;
    public final app.plugin.PluginHelper helper;
    public final workruntime.StartStopToken token;
    public final workapi.WorkContext workContext;

    public TaggedRunnable(app.plugin.PluginHelper helper, workruntime.StartStopToken token, workapi.WorkContext workContext, int kind) {
        this.kind = kind;
        this.helper = helper;
        this.token = token;
        this.workContext = workContext;
    }

    /**
     * helper.primary must hold a Processor, or the cast throws ClassCastException when the task
     * runs.
     */
    @Override
    public void run() {
        ((workruntime.Processor) helper.primary).startWork(token, workContext);
    }
}
