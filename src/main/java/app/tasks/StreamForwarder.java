package app.tasks;

/** Forwards values and the end of a stream to an event sink. */
public final class StreamForwarder {
    /**
     * Set once at construction; forwarded values and the stream's end all go to this sink.
     */
    public final channel.EventOutput sink;

    public StreamForwarder(channel.EventOutput sink) {
        this.sink = sink;
    }
}
