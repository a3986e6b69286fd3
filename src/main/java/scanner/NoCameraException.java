/*
 * A bare checked exception type; callers tell it apart by its class alone.
 */
package scanner;

public final class NoCameraException extends Exception {
}
