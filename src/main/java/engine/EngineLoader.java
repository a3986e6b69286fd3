package engine;

import io.flutter.embedding.engine.FlutterJNI;

/** Loads the engine through its native interface. */
public final class EngineLoader {
    public final FlutterJNI jni;

    public EngineLoader(FlutterJNI jni) {
        this.jni = jni;
    }
}
