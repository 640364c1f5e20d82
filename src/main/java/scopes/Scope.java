/*
 * Wraps one Executor, which Launcher.launch uses to run every block.
 */
package scopes;

import java.util.concurrent.Executor;

/**
 * Where launched blocks run.
 */
public class Scope {

    public final Executor executor;

    public Scope(Executor executor) {
        this.executor = executor;
    }
}
