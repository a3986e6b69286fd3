package tracing;

public final class TraceState {
    public static int level;
}
