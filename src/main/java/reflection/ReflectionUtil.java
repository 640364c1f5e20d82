/*
 * Builds texts for reflection failures: a readable name for a constructor, and a hint chosen by
 * the exception's type.
 */
package reflection;

import java.lang.reflect.Constructor;

public final class ReflectionUtil {

    // For example "java.util.ArrayList#ArrayList(int)".
    public static String describe(Constructor constructor) {
        StringBuilder parameters = new StringBuilder();
        for (Class<?> parameter : constructor.getParameterTypes()) {
            // The separator goes before every name but the first, so no comma trails.
            parameters.append(parameters.length() == 0 ? "" : ", ").append(parameter.getSimpleName());
        }
        Class<?> owner = constructor.getDeclaringClass();
        // The class appears once by full name and once by simple name, as in
        // java.util.HashMap#HashMap(int, float).
        return owner.getName() + "#" + owner.getSimpleName() + "(" + parameters + ")";
    }

    // A module that isn't open to reflection is the one cause with a hint.
    public static String troubleshootingHint(Exception e) {
        // Matching by name means this check still loads and runs where that exception class
        // doesn't exist.
        return e.getClass().getName().equals("java.lang.reflect.InaccessibleObjectException")
                ? "\nThe type's module must be opened to this library." : "";
    }
}
