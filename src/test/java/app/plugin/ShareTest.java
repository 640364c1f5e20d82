/*
 * Checks the share method handler that PluginHelper builds from a ShareHandler and a ShareSession.
 * The ShareHandler gets the application and a Scope over a chosen executor. Each test sends
 * MethodCalls and records what reaches each MethodResult as strings in RecordingResult.
 * Robolectric's shadow of the application captures the chooser intent that the handler starts.
 */
package app.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import channels.MethodCall;
import channels.MethodResult;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import scopes.Scope;
import share.ShareHandler;
import sharestate.ShareSession;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * Records answers in call order as "success:<value>", "error:<code>" or "notImplemented". A
     * test can then compare the whole list and catch a result that was answered twice or never.
     */
    static class RecordingResult implements MethodResult {
        final List<String> answers = new ArrayList<>();

        public void success(Object result) {
            answers.add("success:" + result);
        }

        public void error(String errorCode) {
            answers.add("error:" + errorCode);
        }

        public void notImplemented() {
            answers.add("notImplemented");
        }
    }

    private final Application application = RuntimeEnvironment.getApplication();

    /**
     * The executor decides whether the Scope's work runs. Runnable::run runs it at once on the
     * calling thread, while a lambda with an empty body never runs it, which leaves the result
     * pending.
     */
    private PluginHelper handler(Executor executor) {
        return new PluginHelper(new ShareHandler(application, new Scope(executor)), new ShareSession());
    }

    @Test
    public void shareStartsTheChooserWithTheTextAndAnswers() {
        PluginHelper handler = handler(Runnable::run);
        RecordingResult first = new RecordingResult();
        handler.onMethodCall(new MethodCall("share", Collections.singletonMap("text", "hello")), first);
        // The chooser carries the shared intent in EXTRA_INTENT, so the text is read from that
        // inner intent rather than from the chooser.
        Intent chooser = shadowOf(application).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("hello", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        // An answered result is replaced without an error.
        handler.onMethodCall(new MethodCall("share", Collections.singletonMap("text", "again")), new RecordingResult());
        // The list must hold exactly this one entry. A null value would read "success:null", and a
        // second entry would mean the replacing call answered the first result again.
        assertEquals(Collections.singletonList("success:"), first.answers);
    }

    @Test
    public void unansweredResultsOtherMethodsAndBadArguments() {
        // Every block is dropped, so the share never finishes and its result is still pending when
        // the next call arrives.
        PluginHelper handler = handler(block -> { });
        RecordingResult unanswered = new RecordingResult();
        handler.onMethodCall(new MethodCall("share", Collections.singletonMap("text", "hello")), unanswered);
        RecordingResult other = new RecordingResult();
        handler.onMethodCall(new MethodCall("other", Collections.emptyMap()), other);
        // The share that never ran is answered exactly once, with this error code.
        assertEquals(Collections.singletonList("error:dev.fluttercommunity.plus/share/unavailable"), unanswered.answers);
        assertEquals(Collections.singletonList("notImplemented"), other.answers);
        // A plain string argument throws rather than answering the result, and the message is
        // checked word for word.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> handler.onMethodCall(new MethodCall("share", "hello"), new RecordingResult()));
        assertEquals("Map arguments expected", e.getMessage());
    }
}
