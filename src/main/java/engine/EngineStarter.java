/*
 * Holds a loader object in a mutable, untyped field.
 */
package engine;

public final class EngineStarter {
    public Object loader;
}
