/*
 * Holds the FlutterJNI handle it is given, in a final field.
 */
package engine;

import io.flutter.embedding.engine.FlutterJNI;

public final class EngineLoader {
    public final FlutterJNI jni;

    public EngineLoader(FlutterJNI jni) {
        this.jni = jni;
    }
}
