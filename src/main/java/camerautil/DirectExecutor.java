package camerautil;

import java.util.concurrent.Executor;

/** Runs tasks on the calling thread. */
public final class DirectExecutor implements Executor {
    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
