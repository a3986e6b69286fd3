/*
 * Holds a task queue and the work that a launcher step runs.
 */
package work;

public final class WorkLauncher {
    public final queues.TaskQueue queue;
    public final Runnable work;

    public WorkLauncher(queues.TaskQueue queue, Runnable work) {
        this.queue = queue;
        this.work = work;
    }
}
