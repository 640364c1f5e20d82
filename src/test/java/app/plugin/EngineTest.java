/*
 * Tests several PluginHelper roles, each picked by its constructor arguments. These are a shared
 * loader whose executor runs tasks on threads named flutter-worker-N, a settings reader over two
 * preference files, and a snapshot reader that completes a ResultSource. The rest are a typeface
 * callback that posts its result to the main looper, and toString for kinds 6 and 8. Robolectric
 * provides the application context and lets the main looper be idled by hand.
 */
package app.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Looper;
import bindings.Holder;
import common.Snapshot;
import fontexec.CallbackExecutor;
import fonts.TypefaceResult;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import loader.FlutterLoaderState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import results.ResultSource;
import results.SnapshotReader;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {

    @Test
    public void sharedLoaderIsMadeOnceAndRunsTasksOnNamedThreads() throws Exception {
        // getSharedInstance makes the loader once and returns the same object on every later call.
        PluginHelper loader = PluginHelper.getSharedInstance();
        assertSame(loader, PluginHelper.getSharedInstance());
        // Submits a task to the loader's executor and reads back the name of the thread that ran
        // it.
        String name = ((FlutterLoaderState) loader.primary).executorService
                .submit(() -> Thread.currentThread().getName()).get();
        assertTrue(name, name.matches("flutter-worker-\\d+"));
    }

    @Test
    public void storedStringIsReadFromTheNamedFileThenTheSharedOne() {
        Context context = RuntimeEnvironment.getApplication();
        // The same key goes into both files so the named file can be seen to win; a key only in
        // the shared file shows the fallback.
        context.getSharedPreferences("FlutterSecureStorageConfiguration:name", 0).edit().putString("both", "named").commit();
        context.getSharedPreferences("FlutterSecureStorageConfiguration", 0).edit()
                .putString("both", "shared").putString("shared", "only").commit();
        PluginHelper settings = new PluginHelper(context, "name");
        assertEquals("named", settings.getStoredString("both"));
        assertEquals("only", settings.getStoredString("shared"));
        // A key that is in neither file gives null and not an error.
        assertNull(settings.getStoredString("neither"));
    }

    /**
     * Runs the reader on a snapshot of store and returns the completed value, or the cause that
     * failed the source.
     */
    private static Object read(Map<String, Object> store, boolean resetOnError) throws InterruptedException {
        ResultSource source = new ResultSource();
        new PluginHelper(new SnapshotReader(store, resetOnError), source).onResult(new Snapshot(store));
        try {
            return source.get();
        } catch (ExecutionException e) {
            return e.getCause();
        }
    }

    @Test
    public void storedValuesAreReadRetriedOnceAfterAResetOrFailed() throws Exception {
        Map<String, Object> store = new HashMap<>(Map.of("key", "value"));
        assertEquals(Map.of("key", "value"), read(store, false));
        // Adding broken=1 makes the read fail: without reset-on-error the source gets an
        // IllegalStateException, and with it the result is an empty map.
        store.put("broken", 1);
        assertTrue(read(store, false) instanceof IllegalStateException);
        assertEquals(Map.of(), read(store, true));

        ResultSource source = new ResultSource();
        Exception failure = new Exception("failed");
        // An error passed in directly fails the source even with reset enabled.
        new PluginHelper(new SnapshotReader(store, true), source).onError(failure);
        assertTrue(source.isCompletedExceptionally());
    }

    @Test
    public void typefaceOrFailureCodeReachesTheHolderThroughTheExecutor() {
        Holder holder = new Holder();
        PluginHelper callback = new PluginHelper(23, holder, new CallbackExecutor());
        TypefaceResult retrieved = new TypefaceResult();
        retrieved.typeface = Typeface.DEFAULT;
        callback.onTypefaceRetrieved(retrieved);
        // Still null, because the result is posted to the main looper and lands only once the
        // looper is idled.
        assertNull(holder.state);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Typeface.DEFAULT, holder.state);

        TypefaceResult failed = new TypefaceResult();
        // A nonzero result code is delivered in place of a typeface, again only after the looper
        // runs.
        failed.resultCode = 1;
        callback.onTypefaceRetrieved(failed);
        assertSame(Typeface.DEFAULT, holder.state);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, holder.state);
    }

    @Test
    public void toStringOfKindsSixAndEight() {
        // Kind 8 joins its two values with a comma and a space, printing null for a null second;
        // kind 6 prints the map's own toString.
        assertEquals("a, null", new PluginHelper(8, "a", null).toString());
        assertEquals("{k=v}", new PluginHelper(6, new HashMap<>(Map.of("k", "v")), null).toString());
    }
}
