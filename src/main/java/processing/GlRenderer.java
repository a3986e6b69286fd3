package processing;

import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the GL renderer: initialised on the thread that creates it, keeps its outputs. */
public final class GlRenderer {
    public boolean initialized;
    public Thread glThread;
    public final int textureId;
    /**
     * Null until a CallbackAdapter of kind 2 sets it.
     */
    public surfaces.TransformInfo transformInfo;
    public final List<Surface> outputs = new ArrayList<>();

    public GlRenderer(int textureId) {
        this.textureId = textureId;
        // The creating thread is recorded as the GL thread.
        glThread = Thread.currentThread();
        initialized = true;
    }

    public void registerOutputSurface(Surface surface) {
        // Registration order is kept, and the same surface may be added twice.
        outputs.add(surface);
    }
}
