/*
 * Releases one input of the dual processor when called back. The processor then closes its outputs
 * if this was its last input and release was requested.
 */
package dualprocessing;

import android.graphics.SurfaceTexture;
import android.view.Surface;

/** Releases an input texture and surface once their request is done with them. */
public final class TextureReleaser implements support.ValueConsumer {
    private final DualSurfaceProcessor processor;
    private final SurfaceTexture texture;
    private final Surface surface;

    public TextureReleaser(DualSurfaceProcessor processor, SurfaceTexture texture, Surface surface) {
        this.processor = processor;
        this.texture = texture;
        this.surface = surface;
    }

    @Override
    public void accept(Object result) {
        // Unhooks the listener before the release, so no frame callback reaches a released
        // texture.
        texture.setOnFrameAvailableListener(null);
        texture.release();
        surface.release();
        processor.inputCount--;
        processor.releaseIfDone();
    }
}
