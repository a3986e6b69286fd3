package tracking;

/** A registered listener, handed in by the caller. */
public interface Entry {
    /**
     * Registry.dispatch calls this on the caller's thread.
     */
    void onDispatch();
}
