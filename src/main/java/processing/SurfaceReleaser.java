/*
 * Runs when a request is done with its input. It stops the request's transform updates, releases
 * the texture and surface, and lowers the processor's input count, so the processor can close its
 * outputs once release was requested.
 */
package processing;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import surfaces.OutputRequest;

/** Releases an input surface once its request is done with it. */
public final class SurfaceReleaser implements support.ValueConsumer {
    private final SurfaceProcessor processor;
    private final OutputRequest request;
    private final SurfaceTexture texture;
    private final Surface surface;

    public SurfaceReleaser(SurfaceProcessor processor, OutputRequest request, SurfaceTexture texture, Surface surface) {
        this.processor = processor;
        this.request = request;
        this.texture = texture;
        this.surface = surface;
    }

    @Override
    public void accept(Object result) {
        // Both fields are cleared together under the request's lock, so no code that holds the
        // lock sees only one of them cleared.
        synchronized (request.lock) {
            request.transformListener = null;
            request.transformExecutor = null;
        }
        texture.setOnFrameAvailableListener(null);
        texture.release();
        surface.release();
        processor.inputCount--;
        processor.releaseIfDone();
    }
}
