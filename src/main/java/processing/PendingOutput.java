/*
 * Holds an output surface until release frees that Surface.
 */
package processing;

import android.view.Surface;

public final class PendingOutput {
    private final Surface surface;

    public PendingOutput(Surface surface) {
        this.surface = surface;
    }

    public void release() {
        surface.release();
    }
}
