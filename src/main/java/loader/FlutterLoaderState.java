/*
 * Mutable loader flags and handles, which start as false or null.
 */
package loader;

import java.util.concurrent.ExecutorService;

public class FlutterLoaderState {

    public boolean initialized;
    public boolean started;
    public io.flutter.embedding.engine.FlutterJNI flutterJni;
    public ExecutorService executorService;
}
