/*
 * checkState throws IllegalStateException, with the message as a string, when the state is false.
 */
package support;

public final class Checks {
    public static void checkState(Object message, boolean state) {
        if (!state) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }
}
