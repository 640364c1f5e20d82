/*
 * Acts as both a Consumer and an InstanceFactory, and picks its behaviour by the kind it was built
 * with, casting the one target to what that kind needs. accept serves kinds 1 and 22, and
 * construct serves kinds 20 and 21. Any other kind on either path throws IllegalStateException
 * through Failures.unexpected. A kind meant for one interface therefore fails when it reaches the
 * other.
 */
package actions;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Kind 1 reads the framework's answer to a key event and hands whether it was handled to the
 * Consumer it holds; kind 22 hands that boolean to a KeyEventCallback. As an InstanceFactory,
 * kind 20 calls a no-argument Constructor and kind 21 makes a Class without calling one.
 */
public class TaggedAction implements Consumer<Object>, instances.InstanceFactory {

    public final int kind;
    /**
     * The target is cast only when it is used. If the kind and target don't match, the
     * ClassCastException comes at that call and not at construction.
     */
    public final Object target;

    public TaggedAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 1:
                // Only a Map whose "handled" is true counts as handled.
                boolean handled = value instanceof Map && Boolean.TRUE.equals(((Map) value).get("handled"));
                ((Consumer<Object>) target).accept(handled);
                return;
            // The value is unboxed into a boolean parameter. A null value throws
            // NullPointerException, and a value that isn't a Boolean throws ClassCastException.
            case 22:
                ((keycallbacks.KeyEventCallback) target).onHandled((Boolean) value);
                return;
            default:
                common.Failures.unexpected();
        }
    }

    @Override
    public Object construct() {
        try {
            switch (kind) {
                case 20:
                    // Only a no-argument constructor fits. An inaccessible constructor, or one
                    // that throws, raises a ReflectiveOperationException, which is wrapped below.
                    return ((Constructor) target).newInstance();
                case 21:
                    // The JVM's allocation without a constructor, found by reflection as it is not API.
                    Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
                    Field field = unsafeClass.getDeclaredField("theUnsafe");
                    // theUnsafe is a private static field, so it has to be made accessible before
                    // it is read with a null receiver.
                    field.setAccessible(true);
                    // No constructor or field initializer runs, so every field of the new instance
                    // holds its zero default.
                    return unsafeClass.getMethod("allocateInstance", Class.class).invoke(field.get(null), target);
                default:
                    common.Failures.unexpected();
                    return null;
            }
        } catch (ReflectiveOperationException e) {
            // Only reflective failures are wrapped. A ClassCastException or the
            // IllegalStateException from Failures passes through unchanged.
            throw new RuntimeException("Unable to create instance of " + target, e);
        }
    }
}
