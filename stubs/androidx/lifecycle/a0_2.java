// Stand-in for the Flutter engine's message channel to the Dart side: handler plays the Dart side.
package androidx.lifecycle;

import java.util.function.Consumer;
import java.util.function.Function;

public class a0_2 {

    // The Dart side: takes a message and gives its answer. Null while nothing listens.
    public Function<Object, Object> handler;

    public void R(Object message, Consumer<Object> reply) {
        reply.accept(handler == null ? null : handler.apply(message));
    }
}
