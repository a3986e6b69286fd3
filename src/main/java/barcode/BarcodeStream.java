package barcode;

/** The barcode event stream; events is null while no listener is attached. */
public final class BarcodeStream {
    /**
     * Senders check for null before each event, since it is unset while no listener is attached.
     */
    public channel.EventOutput events;
}
