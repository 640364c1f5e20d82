/*
 * Binds one WorkId; TokenRegistry keeps at most one token per id.
 */
package workruntime;

/**
 * Starts and stops the work of one id.
 */
public class StartStopToken {

    public final workspecs.WorkId id;

    public StartStopToken(workspecs.WorkId id) {
        this.id = id;
    }
}
