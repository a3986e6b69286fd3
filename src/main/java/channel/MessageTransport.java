package channel;

/** The engine's messenger, handed in by the caller. */
public interface MessageTransport {
    /**
     * The reply consumer receives the answer to this message on the named channel.
     */
    void send(String channel, Object message, support.ValueConsumer reply);
}
