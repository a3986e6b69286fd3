package surfaces;

/** How an input surface is transformed. */
public final class TransformInfo {
}
