/*
 * Robolectric tests for single and dual surface processors, their GL renderer checks, and release
 * of pending output surfaces. The processors are given a Handler on the main looper, and their
 * effects are checked after idle() drains it. The tests add outputs, create inputs from output
 * requests, and check that an output closes on request. They also check that releasing a processor
 * keeps the remaining outputs open until its inputs close.
 */
package app.tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.os.*;
import android.util.Size;
import android.view.Surface;
import dualprocessing.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import processing.*;
import surfaces.*;


@RunWith(RobolectricTestRunner.class)
public class SurfacesTest {
    private final Handler glHandler = new Handler(Looper.getMainLooper());

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A fresh output over a new SurfaceTexture, so each call gives a separate surface.
     */
    private static OutputTarget output() {
        return new OutputTarget(new Surface(new SurfaceTexture(9)));
    }

    @Test
    public void processesSingleSurface() {
        SurfaceProcessor processor = new SurfaceProcessor(new GlRenderer(1), glHandler);
        OutputTarget closing = output(), kept = output();
        new TaskRunner(processor, closing, 16).run();
        new TaskRunner(processor, kept, 16).run();
        assertEquals(2, processor.renderer.outputs.size());
        OutputRequest request = new OutputRequest(new Size(4, 4), true);
        request.transformInfo = new TransformInfo();
        new TaskRunner(processor, request, 17).run();
        idle();
        // After idling, the renderer holds the request's transform info.
        assertSame(request.transformInfo, processor.renderer.transformInfo);
        closing.requestClose();
        idle();
        // An output that asks to close is closed and dropped, which leaves only kept.
        assertTrue(closing.closed);
        assertEquals(1, processor.outputSurfaces.size());
        // The processor's release step does not close kept while the input request is still open.
        // Closing the request then closes kept, empties the outputs and clears the transform
        // listener.
        new DeferredTask(processor, 12).run();
        assertFalse(kept.closed);
        request.close();
        idle();
        assertTrue(kept.closed);
        assertTrue(processor.outputSurfaces.isEmpty());
        assertNull(request.transformListener);
        OutputTarget closed = output();
        // This step closes the output directly.
        new DeferredTask(closed, 11).run();
        assertTrue(closed.closed);
    }

    @Test
    public void inputNeedsInitialisedGlThread() {
        GlRenderer renderer = new GlRenderer(1);
        TaskRunner makeInput = new TaskRunner(new SurfaceProcessor(renderer, glHandler), new OutputRequest(new Size(4, 4), true), 17);
        renderer.initialized = false;
        // Creating an input needs an initialized renderer. It also throws when glThread is a
        // thread other than the caller.
        assertThrows(IllegalStateException.class, makeInput::run);
        renderer.initialized = true;
        renderer.glThread = new Thread();
        assertThrows(IllegalStateException.class, makeInput::run);
    }

    @Test
    public void processesDualSurfaces() {
        DualSurfaceProcessor processor = new DualSurfaceProcessor(new DualRenderer(1, 2), glHandler);
        OutputTarget closing = output(), kept = output();
        new TaskRunner(processor, closing, 20).run();
        new TaskRunner(processor, kept, 20).run();
        assertEquals(2, processor.renderer.outputs.size());
        OutputRequest primary = new OutputRequest(new Size(4, 4), true), secondary = new OutputRequest(new Size(4, 4), false);
        new TaskRunner(processor, primary, 19).run();
        new TaskRunner(processor, secondary, 19).run();
        assertNotNull(processor.primaryTexture);
        // Primary and secondary requests get separate input textures.
        assertNotSame(processor.primaryTexture, processor.secondaryTexture);
        closing.requestClose();
        new DeferredTask(processor, 14).run();
        primary.close();
        idle();
        // After release, closing only the primary input leaves kept open. Kept closes once the
        // secondary input closes too.
        assertEquals(1, processor.outputSurfaces.size());
        assertFalse(kept.closed);
        secondary.close();
        idle();
        assertTrue(kept.closed);
    }

    @Test
    public void releasesPendingOutputs() {
        Surface surface = new Surface(new SurfaceTexture(9));
        linked.OrderedMap<String, PendingOutput> outputs = new linked.OrderedMap<>();
        outputs.put("a", new PendingOutput(surface));
        groups.Group group = new groups.Group();
        // With no outputs stored in third, the step runs without failing. Once third is set, the
        // step releases the pending surface.
        new DeferredTask(group, 13).run();
        group.third = outputs;
        new DeferredTask(group, 13).run();
        assertFalse(surface.isValid());
        Surface held = new Surface(new SurfaceTexture(9));
        outputs.put("a", new PendingOutput(held));
        // The holder's fourth argument carries the outputs, and its release step frees the held
        // surface too.
        new DeferredTask(new scanner.Holder(null, null, null, outputs), 15).run();
        assertFalse(held.isValid());
    }
}
