package workqueue;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Runs posted tasks one at a time, in posting order, on an executor. */
public final class SerialQueue implements queues.TaskQueue {
    private final Executor executor;
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private Runnable active;

    public SerialQueue(Executor executor) {
        this.executor = executor;
    }

    // Each task hands on to the next when it ends, even when it throws.
    @Override
    public synchronized void post(Runnable task) {
        tasks.add(() -> {
            try {
                task.run();
            } finally {
                next();
            }
        });
        // Start only when nothing is running; otherwise the running task's next() picks this one
        // up.
        if (active == null) {
            next();
        }
    }

    private synchronized void next() {
        // active goes back to null once the queue is empty, so the next post starts the queue
        // again.
        active = tasks.poll();
        if (active != null) {
            // With an executor that runs in place, each task runs nested inside this lock and
            // inside the previous task's finally.
            executor.execute(active);
        }
    }
}
