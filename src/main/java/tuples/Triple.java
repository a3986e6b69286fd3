/*
 * An immutable group of three untyped values.
 */
package tuples;

public final class Triple {
    public final Object first, second, third;

    public Triple(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
