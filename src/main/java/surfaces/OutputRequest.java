package surfaces;

import android.util.Size;
import android.view.Surface;

import java.util.concurrent.Executor;

import support.ValueConsumer;

/** A request for an input surface, and the transform updates that go with it. */
public final class OutputRequest {
    public final Size resolution;
    public final boolean primary;
    /**
     * Guards transformListener and transformExecutor, which SurfaceReleaser clears under it.
     */
    public final Object lock = new Object();
    public ValueConsumer transformListener;
    public Executor transformExecutor;
    public TransformInfo transformInfo;
    private Surface surface;
    private Executor executor;
    private ValueConsumer done;

    public OutputRequest(Size resolution, boolean primary) {
        this.resolution = resolution;
        this.primary = primary;
    }

    /**
     * A second call replaces the earlier surface, executor and done.
     */
    public void provideSurface(Surface s, Executor e, ValueConsumer done) {
        this.surface = s;
        this.executor = e;
        this.done = done;
    }

    // Hands the provided surface back to be released; nothing happens before one was provided.
    public void close() {
        if (done != null) {
            // done runs on the given executor, not the caller's thread, and receives the surface.
            executor.execute(() -> done.accept(surface));
        }
    }
}
