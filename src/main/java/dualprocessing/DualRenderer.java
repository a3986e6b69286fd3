package dualprocessing;

import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the two-input GL renderer: initialised on the thread that creates it, keeps its outputs. */
public final class DualRenderer {
    public boolean initialized;
    public Thread glThread;
    public final int primaryTextureId, secondaryTextureId;
    public final List<Surface> outputs = new ArrayList<>();

    public DualRenderer(int primaryTextureId, int secondaryTextureId) {
        this.primaryTextureId = primaryTextureId;
        this.secondaryTextureId = secondaryTextureId;
        // The creating thread becomes the GL thread, so create this on the thread meant for GL
        // work.
        glThread = Thread.currentThread();
        initialized = true;
    }

    public void registerOutputSurface(Surface surface) {
        // Outputs are kept in registration order, and duplicates are not filtered.
        outputs.add(surface);
    }
}
