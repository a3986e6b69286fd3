package scanner;

/** A scanner start failure. */
public final class NoCameraException extends Exception {
}
