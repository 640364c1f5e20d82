// Stand-in for the Flutter engine's native bridge; the engine itself is not part of this library.
package io.flutter.embedding.engine;

/**
 * Empty here; the engine's class declares native methods.
 */
public class FlutterJNI {
}
