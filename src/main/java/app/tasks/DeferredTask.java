/*
 * Runs one deferred action, chosen by an integer kind, against a single object captured at
 * construction. run() switches on the kind, casts the target to the type that case expects, and
 * performs one short step such as cancelling a future, closing a camera or output, releasing
 * pending outputs, advancing the process lifecycle or loading an emoji font. Both fields are
 * final, so an instance always repeats the same action on the same object. Kinds 16, 18 and 27
 * delegate to the private helpers, and every kind outside 0 to 28 takes the font-loading default
 * branch.
 */
package app.tasks;

import scanner.ScanState;

import linked.OrderedMap;

import processing.OutputTarget;

import util.FileMapper;
import util.LoadCallback;
import util.MetadataReader;
import util.TraceLabels;

import messaging.IntentWork;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.hardware.camera2.CameraDevice;
import android.net.ConnectivityManager;
import android.os.Trace;
import android.provider.FontsContract;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import io.flutter.plugin.platform.q_2;
import io.flutter.plugins.googlemaps.r_2;

import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.util.AbstractMap;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;

import widget.FontTarget;

import org.apache.tika.parser.external.ExternalParser;

import camera2.AvailabilityCallback;
import camera2.CameraImpl;
import camera2.CameraPhase;
import camera2.ClosingSession;
import camera2.PendingQueue;
import camera2.ReopenTask;

import emoji.FontLoader;

/**
 * Runnable that performs one of several small actions on a captured object, selected by {@link #kind}.
 */
public final class DeferredTask implements Runnable {
    /**
     * Selects the branch in run(); values 0 to 28 each have a case, and any other value, negative
     * ones included, runs the font-loading default.
     */
    public final int kind;
    /**
     * Its runtime type must match the cast in the chosen case; a mismatch shows up as a
     * ClassCastException only when run() executes, never at construction.
     */
    public final Object target;

    /**
     * Takes the target before the kind and checks neither, so a wrong pairing is only found when
     * the task runs.
     */
    public DeferredTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Stores the queued items, each followed by the separator, under the configured key.
    private final void persistQueue() {
        // The holder's slots serve as the preferences (first), the key (second), the separator
        // (third) and the queue (fourth); TaskRunner kind 4 reads the second slot as an event
        // output instead, so a holder's slot types depend on the code that filled it.
        scanner.Holder holder = (scanner.Holder) this.target;
        // Locking on the queue makes the stored string a consistent snapshot against any other
        // code that synchronizes on the same deque while changing it.
        synchronized ((ArrayDeque) holder.fourth) {
            SharedPreferences.Editor editor = ((SharedPreferences) holder.first).edit();
            String key = (String) holder.second;
            StringBuilder builder = new StringBuilder();
            // The separator also follows the last item: items a and b with separator ; are stored
            // as a;b; and an empty queue stores an empty value.
            for (String item : (ArrayDeque<String>) holder.fourth) {
                builder.append(item);
                builder.append((String) holder.third);
            }
            // commit() writes synchronously while the queue lock is still held, and its boolean
            // result is discarded.
            editor.putString(key, builder.toString()).commit();
            return;
        }
    }

    // Dispatches the selected entries, or all entries when nothing is selected.
    private final void dispatchTracked() {
        tracking.Tracker tracker = (tracking.Tracker) this.target;
        // refresh() runs before the registry and the selection are read, so any change it makes to
        // them is seen by this dispatch.
        tracker.refresh();
        tracking.Registry registry = tracker.registry;
        // A null selection means every key in the registry, while an empty non-null set dispatches
        // nothing.
        Set selected = tracker.selected;
        synchronized (registry.lock) {
            // The walk runs under registry.lock, so code using that lock cannot add or remove
            // entries midway.
            for (Iterator iterator = (selected == null ? registry.entries.keySet() : selected).iterator(); iterator.hasNext();) {
                tracking.EntryKey key = (tracking.EntryKey) iterator.next();
                // Selected keys missing from the registry are skipped, so the selection may still
                // name entries that were removed.
                if (registry.entries.containsKey(key)) {
                    registry.dispatch(registry.entries.get(key));
                }
            }
        }
    }

    /**
     * Submits the whole pending collection in one call and then empties it, under the queue's lock
     * so nothing is added between the submit and the clear.
     */
    private final void flushPending() {
        PendingQueue queue = (PendingQueue) this.target;
        synchronized (queue.lock) {
            // An empty collection makes this a no-op, so submit never receives an empty batch.
            if (!queue.pending.isEmpty()) {
                // The clear sits in finally, so a batch whose submit throws is still discarded and
                // the exception propagates to run()'s caller.
                try {
                    queue.submit(queue.pending);
                } finally {
                    queue.pending.clear();
                }
                return;
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            // Ends the forwarder's sink; TaskRunner kind 0 delivers values to the same sink field.
            case 0:
                ((StreamForwarder) this.target).sink.endOfStream();
                return;
            case 1:
                // Capabilities are read for whichever network is active when run() executes, not
                // when the task was created.
                connectivity.ConnectivityStream connectivityStream = (connectivity.ConnectivityStream) this.target;
                channel.EventOutput events = connectivityStream.events;
                ConnectivityManager manager = connectivityStream.source.manager;
                events.success(netinfo.NetworkTypes.fromCapabilities(manager.getNetworkCapabilities(manager.getActiveNetwork())));
                return;
            case 2:
                ((groups.Group) ((camerautil.CameraBinding) this.target).owner).getClass();
                return;
            case 3:
                ((camerautil.Finisher) this.target).finish();
                return;
            case 4:
                ((ScanState) this.target).busy = false;
                return;
            case 5:
                AvailabilityCallback availabilityCallback = (AvailabilityCallback) this.target;
                // Retries only while the camera waits to open (PENDING_OPEN or
                // OPENING_WITH_ERROR); in any other phase the notice is ignored. It passes false,
                // unlike the reopen path in kind 26, which passes true.
                if (availabilityCallback.camera.state == CameraPhase.PENDING_OPEN || availabilityCallback.camera.state == CameraPhase.OPENING_WITH_ERROR) {
                    availabilityCallback.camera.tryOpen(false);
                }
                return;
            case 6:
                r_2 mapsState = (r_2) this.target;
                // Only an OPENED camera is closed; every other phase is left alone.
                if (((CameraImpl) mapsState.camera).state == CameraPhase.OPENED) {
                    ((CameraImpl) mapsState.camera).closeCamera();
                }
                return;
            // cancel(true) allows a running computation to be interrupted; a future that has
            // already finished is unaffected.
            case 7:
                ((futures.ResultFuture) this.target).cancel(true);
                return;
            // Completes successfully with null as the value.
            case 8:
                ((futures.ResultCompleter) this.target).complete(null);
                return;
            // Same interrupting cancel as kind 7, applied to a scheduled future.
            case 9:
                ((ScheduledFuture) this.target).cancel(true);
                return;
            case 10:
                ((engine.EngineLoader) ((engine.EngineStarter) this.target).loader).jni.prefetchDefaultFontManager();
                return;
            case 11:
                ((OutputTarget) this.target).close();
                return;
            case 12:
                processing.SurfaceProcessor processor = (processing.SurfaceProcessor) this.target;
                // The flag is set before releaseIfDone so that check sees the request; kind 14
                // does the same for the dual processor.
                processor.releaseRequested = true;
                processor.releaseIfDone();
                return;
            case 13:
                // The group's third slot holds an ordered map of pending outputs; a null map is
                // skipped, and each value is released in the map's order.
                AbstractMap pendingOutputs = (OrderedMap) ((groups.Group) this.target).third;
                if (pendingOutputs != null) {
                    for (processing.PendingOutput pendingOutput : (Collection<processing.PendingOutput>) pendingOutputs.values()) {
                        pendingOutput.release();
                    }
                }
                return;
            case 14:
                dualprocessing.DualSurfaceProcessor dualProcessor = (dualprocessing.DualSurfaceProcessor) this.target;
                dualProcessor.releaseRequested = true;
                dualProcessor.releaseIfDone();
                return;
            case 15:
                // Same release as kind 13 but from the holder's fourth slot, which persistQueue
                // reads as an ArrayDeque, so one holder instance can serve only one of kinds 15
                // and 16.
                AbstractMap heldOutputs = (OrderedMap) ((scanner.Holder) this.target).fourth;
                if (heldOutputs != null) {
                    for (processing.PendingOutput heldOutput : (Collection<processing.PendingOutput>) heldOutputs.values()) {
                        heldOutput.release();
                    }
                }
                return;
            case 16:
                persistQueue();
                return;
            case 17:
                IntentWork intentWork = (IntentWork) this.target;
                // Logs the timeout together with the intent's action, then finishes the work with
                // a null result.
                Log.w("FirebaseMessaging",
                        "Service took too long to process intent: " + intentWork.intent.getAction() + " finishing.");
                intentWork.completion.finish(null);
                return;
            case 18:
                dispatchTracked();
                return;
            case 19:
                ((FontTarget) this.target).getClass();
                return;
            case 20:
                ProcessLifecycleOwner processOwner = (ProcessLifecycleOwner) this.target;
                // Worked cases: resumed 0 and started 1 sends only ON_PAUSE; both 0 sends ON_PAUSE
                // then ON_STOP in one run; resumed 1 skips the pause and sends ON_STOP only when
                // started is 0 and an earlier run already set pauseSent.
                LifecycleRegistry lifecycleRegistry = processOwner.registry;
                // ON_PAUSE is sent only when the resumed counter is zero, and ON_STOP only when
                // the started counter is also zero after a pause, so stop always follows pause.
                if (processOwner.resumedCounter == 0) {
                    // pauseSent is set before ON_PAUSE is dispatched, while stopSent is set only
                    // after ON_STOP.
                    processOwner.pauseSent = true;
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                if (processOwner.startedCounter == 0 && processOwner.pauseSent) {
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    processOwner.stopSent = true;
                }
                return;
            case 21:
                ((ui.UiHandler) this.target).sendEmptyMessage(1);
                return;
            case 22:
                ((q_2) this.target).e(false);
                return;
            case 23:
                work.WorkLauncher launcher = (work.WorkLauncher) this.target;
                queues.TaskQueue taskQueue = launcher.queue;
                // The step is only posted: it runs later on the launcher's queue, which must be a
                // SerialQueue, not inside this run().
                work.WorkStep step = new work.WorkStep(launcher, 2);
                ((workqueue.SerialQueue) taskQueue).post(step);
                return;
            case 24:
                ExternalParser.ignoreStream((InputStream) this.target);
                return;
            case 25:
                ((CameraDevice) this.target).close();
                return;
            case 26:
                ReopenTask reopenTask = (ReopenTask) this.target;
                // A cancelled reopen does nothing. Otherwise the camera phase is checked to be
                // REOPENING or REOPENING_QUIRK, and the reopener picks between a forced open and a
                // normal one, both passing true.
                if (!reopenTask.cancelled) {
                    support.Checks.checkState(null, reopenTask.reopener.camera.state == CameraPhase.REOPENING || reopenTask.reopener.camera.state == CameraPhase.REOPENING_QUIRK);
                    if (reopenTask.reopener.shouldForceOpen()) {
                        reopenTask.reopener.camera.tryForceOpen(true);
                    } else {
                        reopenTask.reopener.camera.tryOpen(true);
                    }
                }
                return;
            case 27:
                flushPending();
                return;
            case 28:
                // A LinkedHashSet iterates in insertion order, so sessions finish closing in the
                // order they were added.
                for (ClosingSession session : (LinkedHashSet<ClosingSession>) this.target) {
                    ClosingSession.finishClose(session);
                }
                return;
            default:
                FontLoader loader = (FontLoader) this.target;
                // With no callback registered the load stops before any fetch; the lock is held
                // only for this check, so the fetch runs unlocked and the callback is read again
                // under the lock before use.
                synchronized (loader.lock) {
                    if (loader.callback == null) {
                        return;
                    }
                }
                try {
                    fonts.FontResult font = loader.fetchFont();
                    int resultCode = font.resultCode;
                    // An unavailable font only takes and releases the lock; any code other than OK,
                    // including unavailable, then fails the load.
                    if (resultCode == FontsContract.Columns.RESULT_CODE_FONT_UNAVAILABLE) {
                        synchronized (loader.lock) {
                        }
                    }
                    // A result code other than OK goes to the catch below and reaches the
                    // callback as onFailed.
                    if (resultCode != FontsContract.Columns.RESULT_CODE_OK) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    messaging.Carrier metadataRepo;
                    try {
                        // Trace sections nest: buildTypeface opens here with createFromFontInfo
                        // and MetadataRepo.create inside it, and each inner catch ends its own
                        // section before rethrowing, so begin and end calls stay balanced when
                        // loading fails.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        fontprovider.FontHelper fontHelper = loader.fontHelper;
                        Context context = loader.context;
                        fontHelper.getClass();
                        fonts.FontResult[] fontResults = new fonts.FontResult[]{font};
                        Trace.beginSection(TraceLabels.label("TypefaceCompat.createFromFontInfo"));
                        Typeface typeface;
                        try {
                            typeface = typefaces.TypefaceFactory.impl.createFromFontInfo(context, fontResults, 0);
                        } catch (Throwable e) {
                            Trace.endSection();
                            throw e;
                        }
                        Trace.endSection();
                        // The font file is memory-mapped from its uri; a null buffer or a null
                        // typeface becomes an exception that reaches onFailed through the outer
                        // catches.
                        MappedByteBuffer buffer = FileMapper.map(loader.context, font.uri);
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            // The metadata read from the mapped buffer is paired with the typeface
                            // in the result later handed to onLoaded.
                            metadataRepo = new messaging.Carrier(typeface, MetadataReader.read(buffer));
                        } catch (Throwable e) {
                            Trace.endSection();
                            throw e;
                        }
                        Trace.endSection();
                    } catch (Throwable e) {
                        // Closes the outer buildTypeface section before the failure is reported.
                        Trace.endSection();
                        throw e;
                    }
                    Trace.endSection();
                    // The callback is read again under the lock because it may have been cleared
                    // during the unlocked load; a null callback drops the result.
                    synchronized (loader.lock) {
                        LoadCallback callback = loader.callback;
                        if (callback != null) {
                            callback.onLoaded(metadataRepo);
                        }
                    }
                    // cleanUp runs on both success and failure, outside the lock.
                    loader.cleanUp();
                    return;
                } catch (Throwable e) {
                    synchronized (loader.lock) {
                        LoadCallback callback = loader.callback;
                        if (callback != null) {
                            callback.onFailed(e);
                        }
                    }
                    loader.cleanUp();
                    return;
                }
        }
    }
}
