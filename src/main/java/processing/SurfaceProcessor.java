package processing;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;

import java.util.LinkedHashMap;
import java.util.Map;

/** Renders one input surface to its outputs on the GL thread. */
public final class SurfaceProcessor implements SurfaceTexture.OnFrameAvailableListener {
    public final GlRenderer renderer;
    public final Handler glHandler;
    public final glexec.GlExecutor glExecutor;
    /**
     * Insertion order decides the closing order in releaseIfDone.
     */
    public final Map<OutputTarget, Surface> outputSurfaces = new LinkedHashMap<>();
    /**
     * Counts inputs still in use; releaseIfDone waits for zero.
     */
    public int inputCount;
    public boolean releaseRequested;

    public SurfaceProcessor(GlRenderer renderer, Handler glHandler) {
        this.renderer = renderer;
        this.glHandler = glHandler;
        this.glExecutor = new glexec.GlExecutor(glHandler);
    }

    // Outputs are closed only once release was asked for and every input is released.
    public void releaseIfDone() {
        if (releaseRequested && inputCount == 0) {
            for (OutputTarget output : outputSurfaces.keySet()) {
                output.close();
            }
            // Cleared after the loop, since removing during keySet iteration would throw.
            outputSurfaces.clear();
        }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture t) {
        // Latches the newest frame into the texture that signalled.
        t.updateTexImage();
    }
}
