package scanner;

/** A scanner callback on a captured target, selected by {@link #kind}. */
public final class ScannerCallback {
    /**
     * Fixed together with target at construction.
     */
    public final int kind;
    public final Object target;

    public ScannerCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
