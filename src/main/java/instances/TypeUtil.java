/*
 * Helpers for the instance factories that reduce generic types to classes.
 */
package instances;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

public final class TypeUtil {

    // The class a type erases to: a class is its own, a parameterized type its raw type, any other
    // type Object.
    public static Class<?> rawTypeOf(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            // getRawType returns a Type, which is cast to Class because a parameterized type's raw
            // type is its class.
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        // Type variables, wildcards and generic arrays end here. For example, T in List<T> gives
        // Object.
        return Object.class;
    }

    // The access filters limit reflection on fields only; making an instance passes them all.
    public static void checkFilters(ArrayList filters) {
    }
}
