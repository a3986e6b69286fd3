package surfaces;

/** An output that is to be closed. */
public final class OutputEvent {
    public final processing.OutputTarget output;

    public OutputEvent(processing.OutputTarget output) {
        this.output = output;
    }
}
