package groups;

/** A group of outputs. */
public final class Group {
    public Object third;
}
