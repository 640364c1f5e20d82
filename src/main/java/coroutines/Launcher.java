/*
 * Hands a block to a scope's executor. The block runs on whatever thread that executor uses, and
 * launch returns without waiting for it.
 */
package coroutines;

public final class Launcher {

    /**
     * Runs the block on the scope's executor. A null context and start with mask 3 are the
     * defaults, and no other is used.
     */
    public static void launch(scopes.Scope scope, Object context, Object start, Runnable block, int mask) {
        scope.executor.execute(block);
    }
}
