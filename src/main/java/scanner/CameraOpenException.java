package scanner;

/** A scanner start failure. */
public final class CameraOpenException extends Exception {
}
