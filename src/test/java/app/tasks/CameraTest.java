/*
 * Robolectric tests for the camera-side tasks. Each test builds a DeferredTask or TaskRunner
 * around a target and a kind number, runs it in place, and checks the result. A shadow
 * CameraManager supplies camera "0", and the camera's handler sits on the main looper, so results
 * of opening only arrive after idle() drains that looper.
 */
package app.tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.camera2.*;
import android.os.*;
import androidx.lifecycle.*;
import androidx.lifecycle.Observer;
import camera2.*;
import cameracore.*;
import completion.TaskCompleter;
import futures.*;
import java.util.*;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowCameraCharacteristics;


@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    /**
     * Drains the main looper, where the camera's handler delivers its callbacks.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns a camera that is already OPENED: camera "0" is registered with the shadow manager,
     * the availability step starts the open, and idling delivers the result.
     */
    private static CameraImpl openCamera() {
        CameraManager manager = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
        shadowOf(manager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        CameraImpl camera = new CameraImpl(manager, "0", new Handler(Looper.getMainLooper()));
        new DeferredTask(new AvailabilityCallback(camera), 5).run();
        idle();
        return camera;
    }

    @Test
    public void opensClosesAndFlushesCameraWork() {
        CameraImpl camera = openCamera();
        assertEquals(CameraPhase.OPENED, camera.state);
        CameraDevice device = camera.device;
        // After this step the device refuses new capture requests with IllegalStateException,
        // which is how the test sees that the device was closed.
        new DeferredTask(device, 25).run();
        assertThrows(IllegalStateException.class, () -> device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW));
        io.flutter.plugins.googlemaps.r_2 mapsState = new io.flutter.plugins.googlemaps.r_2();
        mapsState.camera = camera;
        // The r_2 step moves the camera it holds straight to CLOSED, and no looper idle is needed.
        new DeferredTask(mapsState, 6).run();
        assertEquals(CameraPhase.CLOSED, camera.state);
        // A second availability signal after closing must not reopen the camera, even after the
        // looper is drained.
        new DeferredTask(new AvailabilityCallback(camera), 5).run();
        idle();
        assertEquals(CameraPhase.CLOSED, camera.state);

        List<Object> sent = new ArrayList<>();
        PendingQueue queue = new PendingQueue(sent::add);
        queue.pending.addAll(List.of("r1", "r2"));
        // Two runs over [r1, r2] send a single batch: the first run sends the whole list and
        // empties it, and the second finds nothing to send.
        new DeferredTask(queue, 27).run();
        new DeferredTask(queue, 27).run();
        assertEquals(List.of(List.of("r1", "r2")), sent);
        assertTrue(queue.pending.isEmpty());
        LinkedHashSet<ClosingSession> sessions = new LinkedHashSet<>(List.of(new ClosingSession(), new ClosingSession()));
        new DeferredTask(sessions, 28).run();
        assertTrue(sessions.stream().allMatch(s -> s.closed));
        camerautil.CameraBinding binding = new camerautil.CameraBinding();
        binding.owner = new groups.Group();
        new DeferredTask(binding, 2).run();
        new DeferredTask((camerautil.Finisher) () -> sent.add("finished"), 3).run();
        // Index 0 holds the flushed batch, so "finished" at index 1 shows that the binding step
        // added nothing and that the finisher ran.
        assertEquals("finished", sent.get(1));
    }

    @Test
    public void reopensOnlyInReopeningStates() {
        CameraImpl camera = openCamera();
        CameraDevice opened = camera.device;
        ReopenTask reopen = new ReopenTask(new Reopener(camera));
        // While the camera is OPENED, a reopen is refused with IllegalStateException.
        assertThrows(IllegalStateException.class, new DeferredTask(reopen, 26)::run);
        camera.state = CameraPhase.REOPENING;
        // REOPENING is accepted without throwing, and no new device is in place before the looper
        // idles.
        new DeferredTask(reopen, 26).run();
        assertSame(opened, camera.device);
        reopen.cancelled = true;
        camera.state = CameraPhase.REOPENING_QUIRK;
        new DeferredTask(reopen, 26).run();
        assertSame(opened, camera.device);
        reopen.cancelled = false;
        // Once uncancelled in REOPENING_QUIRK and idled, the camera reaches OPENED with a
        // different device object.
        new DeferredTask(reopen, 26).run();
        idle();
        assertEquals(CameraPhase.OPENED, camera.state);
        assertNotSame(opened, camera.device);
    }

    @Test
    public void updatesCameraRegistryAndState() throws Exception {
        CameraHandle handle = new CameraHandle(new CameraInfo()), other = new CameraHandle(new CameraInfo());
        Observer observer = new Observer() {};
        handle.cameraInfo().cameraState().observeForever(observer);
        // This step removes the given observer from the camera state, which leaves it with no
        // observers.
        new TaskRunner(handle, observer, 9).run();
        assertTrue(handle.cameraInfo().cameraState().observers.isEmpty());
        CameraControl control = new CameraControl();
        ControlUpdate update = new ControlUpdate();
        new TaskRunner(new CameraSource(control), update, 10).run();
        assertSame(update, control.current);

        CameraRegistry registry = new CameraRegistry();
        ResultCompleter completer = new ResultCompleter();
        registry.releaseCompleter = completer;
        registry.releaseFuture = completer.future;
        registry.releasing.addAll(List.of(handle, other));
        // The release future completes only when the last handle in releasing goes, here other
        // after handle. After that, the registry clears both its completer and its future.
        new TaskRunner(registry, handle, 11).run();
        assertFalse(completer.future.isDone());
        new TaskRunner(registry, other, 11).run();
        assertTrue(completer.future.isDone());
        assertNull(registry.releaseCompleter);
        assertNull(registry.releaseFuture);

        DeferredSurface surface = new DeferredSurface(), failed = new DeferredSurface();
        // The count is read after both surfaces exist, so only the terminations below change it. A
        // normal termination lowers it by one.
        int total = DeferredSurface.totalCount.get();
        surface.terminationFuture.complete(null);
        new TaskRunner(surface, "trace", 12).run();
        assertEquals(total - 1, DeferredSurface.totalCount.get());
        failed.terminationFuture.completeExceptionally(new RuntimeException());
        // A failed termination raises IllegalArgumentException, and its message carries the
        // surface's closed flag and use count.
        Exception e = assertThrows(IllegalArgumentException.class, new TaskRunner(failed, "trace", 12)::run);
        assertTrue(e.getMessage().contains("[closed: false, use_count: 0]"));
    }

    @Test
    public void mergesEachSourceOnce() {
        livedata.SourceMerger merger = new livedata.SourceMerger();
        LiveData first = new LiveData(), second = new LiveData();
        // With no active observers, a new source is recorded but not observed.
        new TaskRunner(merger, first, 13).run();
        assertTrue(first.observers.isEmpty());
        merger.activeObservers = 1;
        // With one active observer, the added source gets exactly one observer.
        new TaskRunner(merger, second, 13).run();
        assertEquals(1, second.observers.size());
        assertSame(first, merger.sources.head.key);
        assertSame(second, merger.sources.tail.key);
        // Re-adding a source fails with IllegalArgumentException, and adding null fails with
        // NullPointerException. Neither is added, so the list stays at two.
        assertThrows(IllegalArgumentException.class, new TaskRunner(merger, first, 13)::run);
        assertThrows(NullPointerException.class, new TaskRunner(merger, null, 13)::run);
        assertEquals(2, merger.sources.size);
    }

    @Test
    public void completesFuturesAndBackgroundResults() throws Exception {
        ResultCompleter completer = new ResultCompleter();
        new DeferredTask(completer, 8).run();
        assertTrue(completer.future.isDone());
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        ScheduledFuture<?> scheduled = scheduler.schedule(() -> {}, 1, TimeUnit.HOURS);
        // The step cancels the scheduled future, which would otherwise wait an hour.
        new DeferredTask(scheduled, 9).run();
        scheduler.shutdown();
        assertTrue(scheduled.isCancelled());

        CountDownLatch latch = new CountDownLatch(2);
        ResultFuture future = new ResultFuture();
        // The latch starts at 2. The two runs together bring it to 0, even though the second,
        // built on a String, throws ClassCastException.
        new TaskRunner(new DeferredTask(future, 7), latch, 14).run();
        assertThrows(ClassCastException.class, new TaskRunner(new DeferredTask("no stream", 0), latch, 14)::run);
        assertTrue(future.isCancelled());
        assertEquals(0, latch.getCount());
        TaskCompleter result = new TaskCompleter(), failure = new TaskCompleter();
        // A ResultTask's value completes the completer, and a thrown IOException completes it
        // exceptionally instead.
        new TaskRunner((messaging.ResultTask) () -> 42, result, 22).run();
        new TaskRunner((messaging.ResultTask) () -> { throw new java.io.IOException(); }, failure, 22).run();
        assertEquals(42, result.get());
        assertTrue(failure.isCompletedExceptionally());
    }
}
