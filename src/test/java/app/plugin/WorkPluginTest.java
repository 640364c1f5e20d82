/*
 * Drives the work plugin through a PluginHelper built on the Robolectric application. The tests
 * enqueue one-time and periodic work from message objects, read the stored requests back by tag
 * through getWorkStatus, and check the WorkSpec fields that the plugin derived. One test instead
 * starts the plugin with a Holder binding, to check that the callback handle is read from shared
 * preferences and kept current. All tests share one process-wide work store, which is why their
 * names and tags differ.
 */
package app.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import bindings.Holder;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import workapi.BackoffPolicy;
import workapi.OneTimeRequest;
import workapi.OutOfQuotaPolicy;
import workapi.PeriodicRequest;
import workmessages.BackoffKind;
import workmessages.BackoffMessage;
import workmessages.ExistingPeriodicKind;
import workmessages.ExistingWorkKind;
import workmessages.OneOffRequest;
import workmessages.PeriodicRequestMessage;
import workmessages.QuotaKind;
import workplugin.PluginState;
import workspecs.WorkSpec;

@RunWith(RobolectricTestRunner.class)
public class WorkPluginTest {

    /**
     * The exact key under which the callback handle is read from the "flutter_workmanager_plugin"
     * preferences.
     */
    private static final String HANDLE_KEY = "dev.fluttercommunity.workmanager.CALLBACK_DISPATCHER_HANDLE_KEY";

    private final Context context = RuntimeEnvironment.getApplication();
    private final PluginHelper plugin = new PluginHelper(context, 0);

    // The work manager lives as long as the process, so each test uses its own names and tags.
    private List<Object> status(String tag) throws Exception {
        // Blocks on the returned future until the lookup is done. The unchecked cast yields
        // OneTimeRequest or PeriodicRequest objects.
        return (List<Object>) plugin.getWorkStatus(tag).get();
    }

    /**
     * Sets only the name, task and tag. Every other field stays unset, so the plugin's defaults
     * apply: no charging constraint and no expedited run.
     */
    private OneOffRequest oneOff(String uniqueName, String tag) {
        OneOffRequest request = new OneOffRequest();
        request.uniqueName = uniqueName;
        request.taskName = "task";
        request.tag = tag;
        return request;
    }

    /**
     * The unique name doubles as the tag, so status(uniqueName) finds the work. A null flex means
     * that no flex interval was asked for.
     */
    private PeriodicRequestMessage periodic(String uniqueName, long frequencySeconds, Long flexSeconds, ExistingPeriodicKind policy) {
        PeriodicRequestMessage request = new PeriodicRequestMessage();
        request.uniqueName = uniqueName;
        request.taskName = "task";
        request.tag = uniqueName;
        request.frequencySeconds = frequencySeconds;
        request.flexIntervalSeconds = flexSeconds;
        request.existingWorkPolicy = policy;
        return request;
    }

    @Test
    public void startReadsTheStoredCallbackHandleAndFollowsItsChanges() {
        SharedPreferences preferences = context.getSharedPreferences("flutter_workmanager_plugin", Context.MODE_PRIVATE);
        // commit() writes synchronously, so the value is present when the plugin reads it at
        // construction.
        preferences.edit().putLong(HANDLE_KEY, 42L).commit();
        Holder binding = new Holder();
        PluginState state = new PluginState();
        binding.state = state;
        PluginHelper started = new PluginHelper(context, binding);
        assertEquals(42L, state.callbackHandle);
        // The preferences hold their listeners weakly, so the plugin must keep its own.
        WeakReference<Object> probe = new WeakReference<>(new Object());
        while (probe.get() != null) {
            System.gc();
        }
        preferences.edit().putLong(HANDLE_KEY, 43L).commit();
        assertEquals(43L, state.callbackHandle);
        // Keeps the started plugin reachable until here, so the collections above cannot reclaim
        // the plugin itself.
        Reference.reachabilityFence(started);
    }

    @Test
    public void oneTimeWorkIsStoredWithWhatItAskedAndFoundByTag() throws Exception {
        OneOffRequest request = oneOff("one", "sync");
        request.inputData = Collections.singletonMap("key", "value");
        request.initialDelay = 30L;
        request.backoffPolicy = new BackoffMessage();
        request.backoffPolicy.policy = BackoffKind.LINEAR;
        request.backoffPolicy.delayMillis = 20000L;
        plugin.enqueueOneTimeWork(request);

        WorkSpec spec = ((OneTimeRequest) status("sync").get(0)).workSpec;
        assertEquals("value", spec.input.values.get("key"));
        // The task name travels inside the input data under "taskName", next to the caller's own
        // keys.
        assertEquals("task", spec.input.values.get("taskName"));
        // The delay is stored as the plain number given (30), while the backoff delay is already
        // given in milliseconds.
        assertEquals(30L, spec.initialDelay);
        assertEquals(BackoffPolicy.LINEAR, spec.backoffPolicy);
        assertEquals(20000L, spec.backoffDelayMillis);
        assertFalse(spec.constraints.requiresCharging);
        assertFalse(spec.expedited);
    }

    @Test
    public void oneTimePoliciesAndExpeditedWork() throws Exception {
        plugin.enqueueOneTimeWork(oneOff("policies", "first"));
        OneOffRequest kept = oneOff("policies", "kept");
        kept.existingWorkPolicy = ExistingWorkKind.KEEP;
        // KEEP leaves the existing "policies" work in place, so the new tag "kept" finds nothing.
        plugin.enqueueOneTimeWork(kept);
        assertEquals(1, status("first").size());
        assertEquals(0, status("kept").size());

        OneOffRequest replacing = oneOff("policies", "replacing");
        replacing.isExpedited = true;
        replacing.outOfQuotaPolicy = QuotaKind.DROP_WORK_REQUEST;
        replacing.existingWorkPolicy = ExistingWorkKind.REPLACE;
        // REPLACE drops the work tagged "first". The new spec carries the expedited flag and the
        // QuotaKind mapped to OutOfQuotaPolicy.
        plugin.enqueueOneTimeWork(replacing);
        assertEquals(0, status("first").size());
        WorkSpec spec = ((OneTimeRequest) status("replacing").get(0)).workSpec;
        assertTrue(spec.expedited);
        assertEquals(OutOfQuotaPolicy.DROP_WORK_REQUEST, spec.outOfQuotaPolicy);
    }

    @Test
    public void periodicWorkIsRaisedToTheFifteenMinuteMinimum() throws Exception {
        // 600 s is 10 minutes, which is raised to 15 minutes = 900000 ms. With no flex given, the
        // flex equals the whole interval.
        plugin.enqueuePeriodicWork(periodic("short", 600L, null, null));
        WorkSpec spec = ((PeriodicRequest) status("short").get(0)).workSpec;
        assertEquals(900000L, spec.intervalDuration);
        assertEquals(900000L, spec.flexDuration);
    }

    @Test
    public void periodicFlexKeepAndUpdate() throws Exception {
        // 3600 s becomes 3600000 ms, and a flex of 600 s becomes 600000 ms.
        plugin.enqueuePeriodicWork(periodic("hourly", 3600L, 600L, null));
        PeriodicRequest stored = (PeriodicRequest) status("hourly").get(0);
        assertEquals(3600000L, stored.workSpec.intervalDuration);
        assertEquals(600000L, stored.workSpec.flexDuration);

        plugin.enqueuePeriodicWork(periodic("hourly", 7200L, null, ExistingPeriodicKind.KEEP));
        assertEquals(3600000L, ((PeriodicRequest) status("hourly").get(0)).workSpec.intervalDuration);

        // UPDATE changes the stored request in place: there is still one entry, with the same id
        // and the new interval of 7200 s = 7200000 ms.
        plugin.enqueuePeriodicWork(periodic("hourly", 7200L, null, ExistingPeriodicKind.UPDATE));
        List<Object> updated = status("hourly");
        assertEquals(1, updated.size());
        assertSame(stored.id, ((PeriodicRequest) updated.get(0)).id);
        assertEquals(7200000L, ((PeriodicRequest) updated.get(0)).workSpec.intervalDuration);
    }
}
