/*
 * A checked exception type that carries no message or state of its own.
 */
package scanner;

public final class CameraOpenException extends Exception {
}
