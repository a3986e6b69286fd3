/*
 * Robolectric tests for messaging-side tasks. They cover persisting a queue to shared preferences,
 * finishing intent work once, deleting a named app, dispatching tracked entries, serial work
 * queues, a tile request over a message channel, finishing a scheduler job, stream copies and
 * selection checks. Each test builds a DeferredTask or TaskRunner, runs it in place, and then
 * checks the effect.
 */
package app.tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import camerautil.DirectExecutor;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import completion.TaskCompleter;
import io.flutter.plugins.googlemaps.*;
import java.io.*;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import tracking.*;
import workqueue.SerialQueue;


@RunWith(RobolectricTestRunner.class)
public class MessagingTest {
    @Test
    public void persistsQueue() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("queue", Context.MODE_PRIVATE);
        // Every item is followed by the separator, including the last, so a and b give "a,b,".
        new DeferredTask(new scanner.Holder(prefs, "items", ",", new ArrayDeque<>(List.of("a", "b"))), 16).run();
        assertEquals("a,b,", prefs.getString("items", null));
    }

    @Test
    public void handsIntentsOnAndFinishesOnce() throws Exception {
        Intent intent = new Intent("push");
        TaskCompleter completion = new TaskCompleter();
        new DeferredTask(new messaging.IntentWork(intent, completion), 17).run();
        // The intent step completes the completer with a null result.
        assertTrue(completion.isDone());
        // Once the completer is complete, setResult and setException refuse with
        // IllegalStateException. finish(1) is tolerated and leaves the null result in place.
        assertThrows(IllegalStateException.class, () -> completion.setResult(1));
        assertThrows(IllegalStateException.class, () -> completion.setException(new Exception()));
        completion.finish(1);
        assertNull(completion.get());
        List<Intent> handled = new ArrayList<>();
        new TaskRunner((messaging.IntentHandler) handled::add, intent, 21).run();
        CountDownLatch latch = new CountDownLatch(1);
        // This step stores the intent on the background executor and counts the latch down.
        new TaskRunner(intent, latch, 25).run();
        assertEquals(List.of(intent), handled);
        assertSame(intent, io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService.flutterBackgroundExecutor.intent);
        assertEquals(0, latch.getCount());
    }

    @Test
    public void deletesNamedApp() throws Exception {
        new appcore.AppInstance("app");
        TaskCompleter deleted = new TaskCompleter(), unknown = new TaskCompleter();
        new TaskRunner("app", deleted, 24).run();
        // The first delete of "app" completes with null. The second, for a name that is already
        // deleted, completes exceptionally.
        new TaskRunner("app", unknown, 24).run();
        assertNull(deleted.get());
        assertTrue(unknown.isCompletedExceptionally());
    }

    @Test
    public void dispatchesSelectedOrAllEntries() {
        Registry registry = new Registry();
        List<String> dispatched = new ArrayList<>();
        EntryKey a = new EntryKey(), b = new EntryKey();
        registry.entries.put(a, () -> dispatched.add("a"));
        registry.entries.put(b, () -> dispatched.add("b"));
        Tracker tracker = new Tracker(registry);
        // A selected key missing from the registry is skipped, so only b dispatches. With no
        // selection, every entry dispatches, a then b.
        tracker.selected = new HashSet<>(List.of(b, new EntryKey()));
        new DeferredTask(tracker, 18).run();
        tracker.selected = null;
        new DeferredTask(tracker, 18).run();
        assertEquals(List.of("b", "a", "b"), dispatched);
    }

    @Test
    public void launchesWorkOneAtATimeInOrder() {
        List<String> ran = new ArrayList<>();
        // The launcher's work runs before this line returns, since "work" heads the list.
        new DeferredTask(new work.WorkLauncher(new SerialQueue(new DirectExecutor()), () -> ran.add("work")), 23).run();
        List<Runnable> waiting = new ArrayList<>();
        SerialQueue queue = new SerialQueue(waiting::add);
        queue.post(() -> ran.add("1"));
        queue.post(() -> ran.add("2"));
        // The second post waits behind the first, so only one task has reached the executor.
        assertEquals(1, waiting.size());
        // Running the first task hands the second to the executor from its finally block, so the
        // next remove finds it.
        waiting.remove(0).run();
        waiting.remove(0).run();
        assertEquals(List.of("work", "1", "2"), ran);
    }

    @Test
    public void requestsMapTile() {
        List<Object> sent = new ArrayList<>();
        Object[] reply = {null};
        // The fake transport records the channel name and message, then answers at once with
        // reply[0].
        channel.MessageTransport transport = (name, message, done) -> {
            sent.add(name);
            sent.add(message);
            done.accept(reply[0]);
        };
        J0_2 provider = new J0_2();
        provider.zoom = 3;
        provider.callbackContext = new tuples.Triple(new channel.ChannelTarget(transport, ".x"), null, "overlay");
        s0_2 tile = new s0_2();
        reply[0] = List.of(tile);
        new TaskRunner(provider, tile, 27).run();
        // The channel name ends with the target's ".x" suffix. The arguments are the "overlay"
        // string, the tile, and the zoom of 3 sent as 3L.
        assertEquals(List.of("dev.flutter.pigeon.google_maps_flutter_android.MapsCallbackApi.getTileOverlayTile.x",
                List.of("overlay", tile, 3L)), sent);
        assertSame(tile, provider.tile);
        reply[0] = List.of();
        // An empty reply leaves the earlier tile in place.
        new TaskRunner(provider, new s0_2(), 27).run();
        assertSame(tile, provider.tile);
    }

    @Test
    public void finishesSchedulerJob() {
        JobInfoSchedulerService service = Robolectric.setupService(JobInfoSchedulerService.class);
        // The job is reported finished without asking for a reschedule.
        new TaskRunner(service, null, 28).run();
        assertTrue(shadowOf(service).getIsJobFinished());
        assertFalse(shadowOf(service).getIsRescheduleNeeded());
    }

    @Test
    public void copiesExternalStreams() throws Exception {
        boolean[] closed = {false};
        InputStream in = new ByteArrayInputStream("abc".getBytes()) {
            public void close() {
                closed[0] = true;
            }
        };
        // The step reads the stream to its end and closes it.
        new DeferredTask(in, 24).run();
        assertTrue(closed[0] && in.available() == 0);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new TaskRunner(new ByteArrayInputStream("abc".getBytes()), out, 15).run();
        assertEquals("abc", out.toString());
        Process cat = new ProcessBuilder("cat").start();
        // The bytes are written to cat's input, and that input must also be closed, or
        // readAllBytes would wait on a cat that never exits.
        new TaskRunner(cat, new ByteArrayInputStream("abc".getBytes()), 29).run();
        assertEquals("abc", new String(cat.getInputStream().readAllBytes()));
    }

    @Test
    public void checksSelectionOptions() {
        new TaskRunner(new filters.Selection(List.of("a")), new options.Options(new DirectExecutor()), 23).run();
        // With a null selection, the check throws NullPointerException.
        assertThrows(NullPointerException.class, new TaskRunner(null, new options.Options(null), 23)::run);
    }
}
