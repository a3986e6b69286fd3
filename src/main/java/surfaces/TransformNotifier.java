package surfaces;

/** Tells a captured listener of transform info, selected by {@link #kind}. */
public final class TransformNotifier implements Runnable {
    public final int kind;
    public final Object listener;
    public final Object info;

    public TransformNotifier(Object listener, Object info, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.info = info;
    }

    /**
     * kind is not used here. listener must be a ValueConsumer, or the cast throws.
     */
    @Override
    public void run() {
        ((support.ValueConsumer) listener).accept(info);
    }
}
