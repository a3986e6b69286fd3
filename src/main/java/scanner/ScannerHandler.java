package scanner;

/** Holds the scanner call waiting for a reply. */
public final class ScannerHandler {
    /**
     * Null at first. Only one call can wait at a time, since a new one replaces it.
     */
    public methods.CallResult pendingResult;
}
