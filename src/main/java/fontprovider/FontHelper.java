/*
 * An empty type, passed to FontLoader as its font helper.
 */
package fontprovider;

public final class FontHelper {
}
