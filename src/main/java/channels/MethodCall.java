/*
 * An immutable pair of a name and its arguments. The arguments are untyped, so each handler casts
 * them to what it expects.
 */
package channels;

/**
 * A call from the Dart side: the method's name and its arguments.
 */
public class MethodCall {

    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
