package io.flutter.embedding.engine;

/** Stand-in for the engine's native interface: records what it was asked. */
public class FlutterJNI {
    public boolean fontManagerPrefetched;

    public void prefetchDefaultFontManager() {
        // Only sets a flag; the engine makes a native call.
        fontManagerPrefetched = true;
    }
}
