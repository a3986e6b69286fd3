package camera2;

import java.util.ArrayList;
import java.util.List;

/** Requests waiting to be sent to a sink. */
public final class PendingQueue {
    private final support.ValueConsumer sink;
    /**
     * submit takes no lock itself; any locking around pending is left to callers.
     */
    public final Object lock = new Object();
    public final List<Object> pending = new ArrayList<>();

    public PendingQueue(support.ValueConsumer sink) {
        this.sink = sink;
    }

    // The sink gets a copy, as the batch is cleared right after.
    public void submit(List<Object> batch) {
        sink.accept(new ArrayList<>(batch));
    }
}
