package util;

/** Told how a font load ended, handed in by the caller. */
public interface LoadCallback {
    /**
     * Receives the result of a load that completed.
     */
    void onLoaded(messaging.Carrier repo);

    void onFailed(Throwable error);
}
