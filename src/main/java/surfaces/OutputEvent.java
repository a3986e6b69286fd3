/*
 * Names the output target that an event concerns.
 */
package surfaces;

public final class OutputEvent {
    public final processing.OutputTarget output;

    public OutputEvent(processing.OutputTarget output) {
        this.output = output;
    }
}
