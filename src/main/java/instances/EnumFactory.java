/*
 * Builds an empty enum container on each call, with the enum taken from the first type argument of
 * the stored generic type.
 */
package instances;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.EnumSet;

/**
 * Kind 0 makes an empty EnumSet, kind 1 an empty EnumMap, of the type's enum argument.
 */
public class EnumFactory implements InstanceFactory {

    public final int kind;
    public final Type type;

    public EnumFactory(Type type, int kind) {
        this.kind = kind;
        this.type = type;
    }

    @Override
    public Object construct() {
        // type must be a ParameterizedType such as EnumSet<Color>, or the cast throws
        // ClassCastException. The argument goes through rawTypeOf, so a type variable becomes
        // Object, which isn't an enum, and the container can't be made.
        Class enumClass = TypeUtil.rawTypeOf(((ParameterizedType) type).getActualTypeArguments()[0]);
        switch (kind) {
            case 0:
                return EnumSet.noneOf(enumClass);
            case 1:
                return new EnumMap(enumClass);
            default:
                // A kind other than 0 or 1 throws IllegalStateException.
                common.Failures.unexpected();
                return null;
        }
    }
}
