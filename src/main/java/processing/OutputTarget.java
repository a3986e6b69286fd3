/*
 * Wraps an output surface. getSurface hands out the surface and records the executor and listener,
 * and requestClose later uses them to run a close task, so getSurface must run first. close only
 * marks the target closed.
 */
package processing;

import android.view.Surface;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import support.ValueConsumer;

/** An output surface, with the listener told when it is asked to close. */
public final class OutputTarget {
    private final Surface surface;
    private Executor executor;
    private ValueConsumer listener;
    public boolean closed;

    public OutputTarget(Surface surface) {
        this.surface = surface;
    }

    public Surface getSurface(Executor e, ValueConsumer l) {
        executor = e;
        listener = l;
        return surface;
    }

    public void close() {
        closed = true;
    }

    public void requestClose() {
        executor.execute(new app.tasks.TaskRunner(this, new AtomicReference<>(listener), 18));
    }
}
