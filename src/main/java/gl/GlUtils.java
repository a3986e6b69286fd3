/*
 * Guards GL calls: checkInitialized throws when the init flag differs from the expected value, and
 * checkThread throws unless it is called on the given thread.
 */
package gl;

public final class GlUtils {
    public static void checkInitialized(boolean initialized, boolean expected) {
        if (initialized != expected) {
            throw new IllegalStateException(expected ? "GL is not initialized" : "GL is already initialized");
        }
    }

    public static void checkThread(Thread t) {
        if (Thread.currentThread() != t) {
            throw new IllegalStateException("Not on the GL thread");
        }
    }
}
