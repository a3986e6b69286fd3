/*
 * Marks a session closed; finishClose sets the flag on the session passed to it.
 */
package camera2;

public final class ClosingSession {
    public boolean closed;

    public static void finishClose(ClosingSession s) {
        s.closed = true;
    }
}
