/*
 * Holds a busy flag, volatile so that each thread sees the latest write.
 */
package scanner;

public final class ScanState {
    public volatile boolean busy;
}
