package connectivity;

/** Sends connectivity updates to its events. */
public final class ConnectivityStream {
    /**
     * Null at first; senders check it before each update.
     */
    public channel.EventOutput events;
    public final ConnectivitySource source;

    public ConnectivityStream(ConnectivitySource source) {
        this.source = source;
    }
}
