/*
 * An immutable channel event: a name and its data payload.
 */
package methods;

public final class ChannelEvent {
    public final String name;
    public final Object data;

    public ChannelEvent(String name, Object data) {
        this.name = name;
        this.data = data;
    }
}
