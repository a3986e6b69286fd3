package messaging;

/** Four carried values; with a transport and channel name first, it sends messages. */
public final class Carrier {
    public final Object first, second, third, fourth;

    public Carrier(Object first, Object second) {
        // The short form leaves third and fourth null.
        this(first, second, null, null);
    }

    public Carrier(Object first, Object second, Object third, Object fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * first must be a MessageTransport and second a String channel name, or the casts throw.
     */
    public void send(Object message, support.ValueConsumer reply) {
        ((channel.MessageTransport) first).send((String) second, message, reply);
    }
}
