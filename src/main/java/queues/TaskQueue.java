/*
 * Accepts runnable tasks through post; how they run is up to the implementation.
 */
package queues;

public interface TaskQueue {
    void post(Runnable task);
}
