// Stand-in for the Flutter engine's argument check.
package io.flutter.plugin.editing;

public class j {

    public static void l(String message) {
        throw new IllegalArgumentException(message);
    }
}
