// Stand-in for the Flutter engine's message channel to the Dart side: handler plays the Dart side.
package io.flutter.plugin.common;

import java.util.function.Consumer;
import java.util.function.Function;

public class BasicMessageChannel {

    // The Dart side: takes a message and gives its answer. Null while nothing listens.
    public Function<Object, Object> handler;

    public void send(Object message, Consumer<Object> reply) {
        // Replies at once on the caller's thread; the engine's channel encodes and replies
        // asynchronously.
        reply.accept(handler == null ? null : handler.apply(message));
    }
}
