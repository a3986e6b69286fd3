package queues;

/** Takes tasks to run. */
public interface TaskQueue {
    void post(Runnable task);
}
