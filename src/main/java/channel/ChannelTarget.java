package channel;

/** A messenger and the suffix of its channel names. */
public final class ChannelTarget {
    /**
     * Untyped; users cast it to the messenger type they need.
     */
    public final Object messenger;
    public final String suffix;

    public ChannelTarget(Object messenger, String suffix) {
        this.messenger = messenger;
        this.suffix = suffix;
    }
}
