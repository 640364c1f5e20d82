/*
 * Keeps a failure message fixed at creation and throws it as an IllegalStateException on every
 * construct call, so construct never returns.
 */
package workmessages;

/**
 * A factory for a type that can't be made: constructing throws with the message that says why.
 */
public class MessageConstructor implements instances.InstanceFactory {

    public final int kind;
    public final String message;

    public MessageConstructor(String message, int kind) {
        this.kind = kind;
        this.message = message;
    }

    @Override
    public Object construct() {
        throw new IllegalStateException(message);
    }
}
