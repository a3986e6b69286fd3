/*
 * A callback that takes one untyped value.
 */
package support;

public interface ValueConsumer {
    void accept(Object value);
}
