package camera2;

/** A capture session being closed. */
public final class ClosingSession {
    public boolean closed;

    public static void finishClose(ClosingSession s) {
        s.closed = true;
    }
}
