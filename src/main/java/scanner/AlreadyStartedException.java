/*
 * A checked exception type with no fields or message of its own.
 */
package scanner;

public final class AlreadyStartedException extends Exception {
}
