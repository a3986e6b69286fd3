/*
 * Holds one mutable, untyped value in a field named third.
 */
package groups;

public final class Group {
    public Object third;
}
