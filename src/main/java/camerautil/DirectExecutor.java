/*
 * Runs each task at once on the calling thread, with no queue.
 */
package camerautil;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
