package observers;

/** Observes a source for a captured callback, selected by {@link #kind}. */
public final class CallbackObserver implements androidx.lifecycle.Observer {
    public final int kind;
    /**
     * Fixed at construction together with kind.
     */
    public final Object callback;

    public CallbackObserver(Object callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }
}
