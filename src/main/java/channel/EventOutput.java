package channel;

/** The event channel's sink, handed in by the caller. */
public interface EventOutput {
    void success(Object event);

    /**
     * Reports a failure by code and message, with no details argument, unlike CallResult.
     */
    void error(String code, String message);

    void endOfStream();
}
