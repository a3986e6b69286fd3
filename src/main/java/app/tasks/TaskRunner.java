/*
 * Runs one deferred action, chosen by an integer kind, on two objects captured at construction;
 * run() reads the second into a local and casts both to the types its case needs. Most cases
 * deliver a value to a result or event sink, for example barcode results, scanner start details,
 * connectivity lists or scanner failures mapped to error codes. Others attach camera surfaces to a
 * GL renderer, complete or fail futures, or add a LiveData source to a merger. Kind 14 runs a
 * DeferredTask and counts down a latch so another thread can wait for it, and every kind outside 0
 * to 28 pipes an input stream into a process.
 */
package app.tasks;

import scanner.NoCameraException;
import scanner.ScannerHandler;

import cameracore.CameraHandle;
import cameracore.CameraRegistry;
import cameracore.CameraSource;
import cameracore.ControlUpdate;
import cameracore.DeferredSurface;

import processing.OutputTarget;

import util.EventMaps;
import util.Logger;

import messaging.ResultTask;

import methods.CallResult;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.util.Size;
import android.view.Surface;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import collect.MapFactory;

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;
import io.flutter.plugins.googlemaps.J0_2;
import io.flutter.plugins.googlemaps.s0_2;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import widget.FontTarget;

import org.apache.tika.embedder.ExternalEmbedder;
import org.apache.tika.parser.external.ExternalParser;

import surfaces.OutputRequest;
import surfaces.TransformNotifier;

/**
 * Runnable that performs one of several small actions on two captured objects, selected by {@link #kind}.
 */
public final class TaskRunner implements Runnable {
    /**
     * Selects the case in run(); values 0 to 28 have their own case, and any other value feeds a
     * stream to a process.
     */
    public final int kind;
    /**
     * Usually the receiver, but in kind 8 it is the exception while second is the result sink, so
     * the roles of the two slots depend on the kind.
     */
    public final Object first;
    public final Object second;

    public TaskRunner(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Read once before the switch; each case that needs the second object uses this local.
        Object value = this.second;
        switch (this.kind) {
            case 0:
                StreamForwarder forwarder = (StreamForwarder) this.first;
                forwarder.sink.success(value);
                return;
            case 1:
                connectivity.ConnectivityStream connectivityStream = (connectivity.ConnectivityStream) this.first;
                // The list is forwarded as given; DeferredTask kind 1 sends freshly read network
                // types to the same events output.
                connectivityStream.events.success((ArrayList) value);
                return;
            case 2:
                barcode.BarcodeStream barcodeStream = (barcode.BarcodeStream) this.first;
                channel.EventOutput barcodeEvents = barcodeStream.events;
                // A null event output means no listener is attached, so the barcode value is
                // dropped rather than queued; kind 3 follows the same rule for errors.
                if (barcodeEvents != null) {
                    barcodeEvents.success(value);
                    return;
                }
                return;
            case 3:
                barcode.BarcodeStream errorStream = (barcode.BarcodeStream) this.first;
                String barcodeError = (String) value;
                channel.EventOutput errorEvents = errorStream.events;
                if (errorEvents != null) {
                    errorEvents.error("MOBILE_SCANNER_BARCODE_ERROR", barcodeError);
                    return;
                }
                return;
            case 4:
                scanner.Holder holder = (scanner.Holder) this.first;
                methods.ChannelEvent channelEvent = (methods.ChannelEvent) value;
                // The holder's second slot is read as an event output here, and the event is
                // converted to a map before it is sent.
                channel.EventOutput holderEvents = (channel.EventOutput) holder.second;
                if (holderEvents != null) {
                    holderEvents.success(EventMaps.toMap(channelEvent));
                    return;
                }
                return;
            case 5:
                ScannerHandler scannerHandler = (ScannerHandler) this.first;
                List barcodes = (List) value;
                CallResult pendingResult = scannerHandler.pendingResult;
                // The pending call is answered at most once: the field is cleared after use
                // whether or not it held a call, so barcodes arriving with no pending call get no
                // reply.
                if (pendingResult != null) {
                    pendingResult.success(MapFactory.mapOf(new pairs.KeyValue("name", "barcode"), new pairs.KeyValue("data", barcodes)));
                }
                scannerHandler.pendingResult = null;
                return;
            case 6:
                ScannerHandler failedHandler = (ScannerHandler) this.first;
                String failureMessage = (String) value;
                CallResult failedResult = failedHandler.pendingResult;
                // Same single-reply rule as kind 5, answering with a fixed error code, the failure
                // message and no details.
                if (failedResult != null) {
                    failedResult.error("MOBILE_SCANNER_BARCODE_ERROR", failureMessage, null);
                }
                failedHandler.pendingResult = null;
                return;
            case 7:
                CallResult startCall = (CallResult) this.first;
                // Builds the start reply from eight top-level entries, one of which is a nested
                // size map; a 1280 by 720 preview gives size {width: 1280, height: 720}.
                pairs.KeyValue[] entries = new pairs.KeyValue[8];
                pairs.KeyValue[] sizeEntries = new pairs.KeyValue[2];
                startup.StartResult info = (startup.StartResult) value;
                entries[0] = new pairs.KeyValue("textureId", info.textureId);
                sizeEntries[0] = new pairs.KeyValue("width", info.width);
                sizeEntries[1] = new pairs.KeyValue("height", info.height);
                Map sizeMap = MapFactory.mapOf(sizeEntries);
                entries[1] = new pairs.KeyValue("size", sizeMap);
                entries[2] = new pairs.KeyValue("naturalDeviceOrientation", info.naturalDeviceOrientation);
                entries[3] = new pairs.KeyValue("handlesCropAndRotation", info.handlesCropAndRotation);
                entries[4] = new pairs.KeyValue("sensorOrientation", info.sensorOrientation);
                entries[5] = new pairs.KeyValue("currentTorchState", info.currentTorchState);
                entries[6] = new pairs.KeyValue("numberOfCameras", info.numberOfCameras);
                entries[7] = new pairs.KeyValue("cameraDirection", info.cameraDirection);
                startCall.success(MapFactory.mapOf(entries));
                return;
            case 8:
                Exception failure = (Exception) this.first;
                CallResult failureResult = (CallResult) value;
                // The checks run in order, so a failure matching none of the three scanner types,
                // a null one included, gets the generic code.
                if (failure instanceof scanner.AlreadyStartedException) {
                    failureResult.error("MOBILE_SCANNER_ALREADY_STARTED_ERROR", "The scanner was already started.", null);
                    return;
                } else if (failure instanceof scanner.CameraOpenException) {
                    failureResult.error("MOBILE_SCANNER_CAMERA_ERROR", "An error occurred when opening the camera.", null);
                    return;
                } else if (failure instanceof NoCameraException) {
                    failureResult.error("MOBILE_SCANNER_NO_CAMERA_ERROR", "No cameras available.", null);
                    return;
                } else {
                    failureResult.error("MOBILE_SCANNER_GENERIC_ERROR", "An unknown error occurred.", null);
                    return;
                }
            case 9:
                ((CameraHandle) this.first).cameraInfo().cameraState().removeObserver((Observer) value);
                return;
            case 10:
                ((CameraSource) this.first).control().apply((ControlUpdate) value);
                return;
            case 11:
                CameraRegistry cameraRegistry = (CameraRegistry) this.first;
                CameraHandle releasedCamera = (CameraHandle) value;
                synchronized (cameraRegistry.lock) {
                    cameraRegistry.releasing.remove(releasedCamera);
                    // The last released camera completes the pending release.
                    if (cameraRegistry.releasing.isEmpty()) {
                        cameraRegistry.releaseCompleter.complete(null);
                        // Both fields are cleared after completing, so a later release begins with
                        // no completer or future.
                        cameraRegistry.releaseCompleter = null;
                        cameraRegistry.releaseFuture = null;
                    }
                }
                return;
            case 12:
                DeferredSurface deferredSurface = (DeferredSurface) this.first;
                String stackTrace = (String) value;
                try {
                    // get() blocks until the termination future finishes; a normal finish
                    // decrements the live surface total and logs it with the in-use count.
                    deferredSurface.terminationFuture.get();
                    deferredSurface.logCounts(DeferredSurface.totalCount.decrementAndGet(), DeferredSurface.usedCount.get(), "Surface terminated");
                    return;
                } catch (Exception e) {
                    Logger.error("DeferrableSurface", "Unexpected surface termination for " + deferredSurface + "\nStack Trace:\n" + stackTrace);
                    synchronized (deferredSurface.lock) {
                        throw new IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", deferredSurface, deferredSurface.closed, deferredSurface.useCount), e);
                    }
                }
            case 13:
                livedata.SourceMerger merger = (livedata.SourceMerger) this.first;
                LiveData source = (LiveData) value;
                // A fresh observer is built on every run, so a source already present in the map
                // always fails the identity check below with IllegalArgumentException.
                scanner.ScannerCallback callback = new scanner.ScannerCallback(merger, 2);
                observers.CallbackObserver observer = new observers.CallbackObserver(callback, 2);
                // The null check comes before the map is touched, so a null source leaves the
                // merger unchanged.
                if (source == null) {
                    throw new NullPointerException("source cannot be null");
                }
                MediatorLiveData.Source sourceLink = new MediatorLiveData.Source(source, observer);
                // Put the source into the ordered map unless it is already there.
                arch.EntryMap sources = merger.sources;
                arch.MapEntry existing = sources.entryFor(source);
                Object previous = null;
                if (existing != null) {
                    previous = existing.value;
                } else {
                    arch.MapEntry added = new arch.MapEntry(source, sourceLink);
                    // The new entry is appended at the tail and counted; on an empty map it
                    // becomes both head and tail.
                    sources.size++;
                    arch.MapEntry tail = sources.tail;
                    if (tail == null) {
                        sources.head = added;
                        sources.tail = added;
                    } else {
                        tail.next = added;
                        added.previous = tail;
                        sources.tail = added;
                    }
                }
                MediatorLiveData.Source previousLink = (MediatorLiveData.Source) previous;
                if (previousLink != null && previousLink.observer != observer) {
                    throw new IllegalArgumentException("This source was already added with the different observer");
                }
                // A newly added source is observed at once only while the merger has active
                // observers; otherwise it is only recorded in the map.
                if (previousLink == null && merger.activeObservers > 0) {
                    source.observeForever(sourceLink);
                    return;
                }
                return;
            case 14:
                DeferredTask deferredTask = (DeferredTask) this.first;
                CountDownLatch countDownLatch = (CountDownLatch) value;
                // countDown sits in finally, so a waiting thread is released even when the task
                // throws; the exception still propagates.
                try {
                    deferredTask.run();
                    return;
                } finally {
                    countDownLatch.countDown();
                }
            case 15:
                // The copy runs on whichever thread executes this task.
                ExternalEmbedder.copy((InputStream) this.first, (OutputStream) value);
                return;
            case 16:
                processing.SurfaceProcessor processor = (processing.SurfaceProcessor) this.first;
                OutputTarget output = (OutputTarget) value;
                // The output's surface is requested on the GL executor with an event listener of
                // kind 1, then registered with the renderer and recorded against the output; kind
                // 20 does the same for the dual processor with kind 2.
                Surface outputSurface = output.getSurface(processor.glExecutor, new surfaceio.OutputEventListener(processor, output, 1));
                processor.renderer.registerOutputSurface(outputSurface);
                processor.outputSurfaces.put(output, outputSurface);
                return;
            case 17:
                processing.SurfaceProcessor inputProcessor = (processing.SurfaceProcessor) this.first;
                OutputRequest request = (OutputRequest) value;
                // inputCount rises before the renderer checks run, so it counts a request even
                // when those checks throw.
                inputProcessor.inputCount++;
                processing.GlRenderer renderer = inputProcessor.renderer;
                // The renderer must be initialized and this must run on its GL thread, because the
                // new SurfaceTexture is bound to the renderer's texture id.
                gl.GlUtils.checkInitialized(renderer.initialized, true);
                gl.GlUtils.checkThread(renderer.glThread);
                SurfaceTexture surfaceTexture = new SurfaceTexture(renderer.textureId);
                surfaceTexture.setDefaultBufferSize(request.resolution.getWidth(), request.resolution.getHeight());
                Surface surface = new Surface(surfaceTexture);
                glexec.GlExecutor glExecutor = inputProcessor.glExecutor;
                camerautil.CallbackAdapter transformListener = new camerautil.CallbackAdapter(inputProcessor, request, 2);
                surfaces.TransformInfo transformInfo;
                // Storing the listener and executor and reading the current transform info happen
                // in one locked step, so a transform already set before this point is sent to the
                // new listener on the GL executor right away rather than missed.
                synchronized (request.lock) {
                    request.transformListener = transformListener;
                    request.transformExecutor = glExecutor;
                    transformInfo = request.transformInfo;
                }
                if (transformInfo != null) {
                    glExecutor.execute(new TransformNotifier(transformListener, transformInfo, 0));
                }
                request.provideSurface(surface, inputProcessor.glExecutor, new processing.SurfaceReleaser(inputProcessor, request, surfaceTexture, surface));
                // Frame-available callbacks go to the processor on its GL handler, set only after
                // the surface has been provided.
                surfaceTexture.setOnFrameAvailableListener(inputProcessor, inputProcessor.glHandler);
                return;
            case 18:
                OutputTarget closedOutput = (OutputTarget) this.first;
                ((support.ValueConsumer) ((AtomicReference) value).get()).accept(new surfaces.OutputEvent(closedOutput));
                return;
            case 19:
                dualprocessing.DualSurfaceProcessor dualProcessor = (dualprocessing.DualSurfaceProcessor) this.first;
                OutputRequest dualRequest = (OutputRequest) value;
                dualProcessor.inputCount++;
                dualprocessing.DualRenderer dualRenderer = dualProcessor.renderer;
                boolean primary = dualRequest.primary;
                Size resolution = dualRequest.resolution;
                gl.GlUtils.checkInitialized(dualRenderer.initialized, true);
                gl.GlUtils.checkThread(dualRenderer.glThread);
                // Starts from the secondary texture and switches for a primary request. A primary
                // request binds primaryTextureId and is stored as primaryTexture with no frame
                // listener; a secondary one binds secondaryTextureId, is stored as
                // secondaryTexture, and is the only texture given the frame-available listener.
                int textureId = dualRenderer.secondaryTextureId;
                if (primary) {
                    textureId = dualRenderer.primaryTextureId;
                }
                SurfaceTexture dualTexture = new SurfaceTexture(textureId);
                dualTexture.setDefaultBufferSize(resolution.getWidth(), resolution.getHeight());
                Surface dualSurface = new Surface(dualTexture);
                dualRequest.provideSurface(dualSurface, dualProcessor.glExecutor, new dualprocessing.TextureReleaser(dualProcessor, dualTexture, dualSurface));
                if (primary) {
                    dualProcessor.primaryTexture = dualTexture;
                    return;
                } else {
                    dualProcessor.secondaryTexture = dualTexture;
                    dualTexture.setOnFrameAvailableListener(dualProcessor, dualProcessor.glHandler);
                    return;
                }
            case 20:
                dualprocessing.DualSurfaceProcessor outputProcessor = (dualprocessing.DualSurfaceProcessor) this.first;
                OutputTarget dualOutput = (OutputTarget) value;
                Surface dualOutputSurface = dualOutput.getSurface(outputProcessor.glExecutor, new surfaceio.OutputEventListener(outputProcessor, dualOutput, 2));
                outputProcessor.renderer.registerOutputSurface(dualOutputSurface);
                outputProcessor.outputSurfaces.put(dualOutput, dualOutputSurface);
                return;
            case 21:
                ((messaging.IntentHandler) this.first).handle((Intent) value);
                return;
            case 22:
                ResultTask resultTask = (ResultTask) this.first;
                completion.TaskCompleter resultCompleter = (completion.TaskCompleter) value;
                try {
                    // compute() runs on this thread; any Exception fails the completer, while an
                    // Error is not caught and propagates.
                    resultCompleter.setResult(resultTask.compute());
                    return;
                } catch (Exception e) {
                    resultCompleter.setException(e);
                    return;
                }
            case 23:
                filters.Selection selection = (filters.Selection) this.first;
                options.Options config = (options.Options) value;
                Set selected = new HashSet<>();
                if (selection != null) {
                    selected.addAll(selection.entries);
                }
                ((camerautil.DirectExecutor) config.executor).getClass();
                return;
            case 24:
                String appName = (String) this.first;
                completion.TaskCompleter deleteCompleter = (completion.TaskCompleter) value;
                try {
                    appcore.AppInstance app = appcore.AppInstance.getInstance(appName);
                    try {
                        // An IllegalStateException from delete() is swallowed, so the completer
                        // still reports success; an exception from getInstance fails the completer
                        // instead.
                        app.delete();
                    } catch (IllegalStateException ignored) {
                    }
                    deleteCompleter.setResult(null);
                    return;
                } catch (Exception e) {
                    deleteCompleter.setException(e);
                    return;
                }
            case 25:
                Intent intent = (Intent) this.first;
                CountDownLatch latch = (CountDownLatch) value;
                // The latch is handed on to the background executor, not counted down here.
                FlutterFirebaseMessagingBackgroundService.flutterBackgroundExecutor.executeDartCallbackInBackgroundIsolate(intent, latch);
                return;
            case 26:
                ((FontTarget) this.first).applyTypeface((Typeface) value);
                return;
            case 27:
                J0_2 tileProvider = (J0_2) this.first;
                s0_2 tile = (s0_2) value;
                // The channel target comes from the context triple's first slot and the overlay id
                // from its third; the zoom is widened to a Long for the message.
                tuples.Triple callbackContext = (tuples.Triple) tileProvider.callbackContext;
                channel.ChannelTarget channelTarget = (channel.ChannelTarget) callbackContext.first;
                String overlayId = (String) callbackContext.third;
                Long zoom = (long) tileProvider.zoom;
                // The target's suffix is appended to the fixed channel name, so each suffix gives
                // a distinct channel.
                String channelName = "dev.flutter.pigeon.google_maps_flutter_android.MapsCallbackApi.getTileOverlayTile" + channelTarget.suffix;
                channel.MessageTransport transport = (channel.MessageTransport) channelTarget.messenger;
                io.flutter.plugins.googlemaps.C_2 codec = io.flutter.plugins.googlemaps.C_2.INSTANCE;
                messaging.Carrier carrier = new messaging.Carrier(transport, channelName, codec, null);
                // Arguments go as a list in the order overlay id, tile, zoom; the reply is handled
                // by a CallbackAdapter of kind 9 holding the first object and the channel name.
                carrier.send(new ArrayList<>(Arrays.asList(overlayId, tile, zoom)), new camerautil.CallbackAdapter(tileProvider, channelName, 9));
                return;
            case 28:
                JobService jobService = (JobInfoSchedulerService) this.first;
                JobParameters jobParameters = (JobParameters) value;
                // Passing false tells the scheduler the job needs no rescheduling.
                jobService.jobFinished(jobParameters, false);
                return;
            default:
                // Any other kind casts first to a Process and second to the stream that sendInput
                // feeds it.
                ExternalParser.sendInput((Process) this.first, (InputStream) value);
                return;
        }
    }
}
