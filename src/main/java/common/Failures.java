/*
 * Both methods always throw IllegalStateException. They return void, so callers still need a
 * return statement after the call.
 */
package common;

/**
 * Marks branches that can't be reached: every enum switched on has exactly as many constants as
 * its switch has cases.
 */
public final class Failures {

    public static void unexpected() {
        throw new IllegalStateException("Unexpected state");
    }

    public static void noWhenBranchMatched() {
        throw new IllegalStateException("No branch matched");
    }
}
