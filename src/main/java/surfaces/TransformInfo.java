/*
 * An empty type for the transform info passed to listeners and renderers.
 */
package surfaces;

public final class TransformInfo {
}
