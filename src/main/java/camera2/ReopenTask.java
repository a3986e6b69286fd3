/*
 * A reopen job for one reopener, with a volatile cancellation flag.
 */
package camera2;

public final class ReopenTask {
    public volatile boolean cancelled;
    public final Reopener reopener;

    public ReopenTask(Reopener reopener) {
        this.reopener = reopener;
    }
}
