package dualprocessing;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;

import java.util.LinkedHashMap;
import java.util.Map;

import processing.OutputTarget;

/** Renders a primary and a secondary input surface to its outputs on the GL thread. */
public final class DualSurfaceProcessor implements SurfaceTexture.OnFrameAvailableListener {
    public final DualRenderer renderer;
    public final Handler glHandler;
    public final glexec.GlExecutor glExecutor;
    /**
     * Insertion-ordered, so releaseIfDone closes outputs in the order they were added.
     */
    public final Map<OutputTarget, Surface> outputSurfaces = new LinkedHashMap<>();
    /**
     * Counts inputs still in use; outputs close only once this reaches zero.
     */
    public int inputCount;
    public boolean releaseRequested;
    public SurfaceTexture primaryTexture, secondaryTexture;

    public DualSurfaceProcessor(DualRenderer renderer, Handler glHandler) {
        this.renderer = renderer;
        this.glHandler = glHandler;
        // Tasks are posted to the GL handler's thread, not run inline.
        this.glExecutor = new glexec.GlExecutor(glHandler);
    }

    // Outputs are closed only once release was asked for and every input is released.
    public void releaseIfDone() {
        if (releaseRequested && inputCount == 0) {
            for (OutputTarget output : outputSurfaces.keySet()) {
                output.close();
            }
            // Cleared after the loop, since removing during the keySet loop would throw
            // ConcurrentModificationException.
            outputSurfaces.clear();
        }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture t) {
        // Either input may be unset. Every input present is updated, whichever texture signalled.
        if (primaryTexture != null) {
            primaryTexture.updateTexImage();
        }
        if (secondaryTexture != null) {
            secondaryTexture.updateTexImage();
        }
    }
}
