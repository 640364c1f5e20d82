/*
 * Tests two runtime helpers through PluginHelper. Over a TokenRegistry, a lookup creates or
 * returns the single StartStopToken for a WorkId, and getWorkInfo takes it out. Over a Processor
 * and a TaskRunner, scheduleTask starts work and scheduleWithDelay stops it. Both steps are
 * awaited through the runner's serial executor.
 */
package app.plugin;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import futurebuilders.Futures;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import support.TaskRunner;
import tokens.TokenRegistry;
import workapi.WorkContext;
import workruntime.Processor;
import workruntime.StartStopToken;
import workspecs.WorkId;

@RunWith(RobolectricTestRunner.class)
public class WorkRuntimeTest {

    @Test
    public void registryLooksUpKeepsAndRemovesTokens() {
        PluginHelper registry = new PluginHelper(new TokenRegistry());
        StartStopToken token = registry.lookupWorkInfo(new WorkId("work"));
        // A new but equal WorkId returns the same token, so ids match by value, not by instance.
        assertSame(token, registry.lookupWorkInfo(new WorkId("work")));
        assertTrue(registry.containsWorkSpec(new WorkId("work")));
        // getWorkInfo returns the token and removes it, which is why the next containsWorkSpec is
        // false.
        assertSame(token, registry.getWorkInfo(new WorkId("work")));
        assertFalse(registry.containsWorkSpec(new WorkId("work")));
    }

    @Test
    public void launcherStartsAndStopsWorkOnTheProcessor() throws Exception {
        Processor processor = new Processor();
        TaskRunner taskRunner = new TaskRunner();
        PluginHelper launcher = new PluginHelper(processor, taskRunner);
        StartStopToken token = new StartStopToken(new WorkId("work"));

        launcher.scheduleTask(token, new WorkContext());
        // The runner is serial: once a later task ran, the launch has run too.
        Futures.executeAsync(taskRunner.serialExecutor, "wait", () -> null).get();
        assertTrue(processor.running.contains(token.id));

        // After this call and the wait, the processor no longer runs the id.
        launcher.scheduleWithDelay(token, 1);
        Futures.executeAsync(taskRunner.serialExecutor, "wait", () -> null).get();
        assertFalse(processor.running.contains(token.id));
    }
}
