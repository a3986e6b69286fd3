package scanner;

/** Whether a scan is being processed. */
public final class ScanState {
    public volatile boolean busy;
}
