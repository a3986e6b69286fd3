package engine;

/** Starts the engine through its loader. */
public final class EngineStarter {
    public Object loader;
}
