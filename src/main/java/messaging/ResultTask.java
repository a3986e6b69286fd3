package messaging;

/** Work that computes a result, handed in by the caller. */
public interface ResultTask {
    /**
     * May throw any exception, checked ones included, so callers must catch it.
     */
    Object compute() throws Exception;
}
