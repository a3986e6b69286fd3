package scanner;

/** A scanner start failure. */
public final class AlreadyStartedException extends Exception {
}
