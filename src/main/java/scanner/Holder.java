/*
 * Holds four mutable, untyped values, all set by the constructor and reassignable later.
 */
package scanner;

public final class Holder {
    public Object first, second, third, fourth;

    public Holder(Object first, Object second, Object third, Object fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
