package tracing;

/** The trace level. */
public final class TraceState {
    public static int level;
}
