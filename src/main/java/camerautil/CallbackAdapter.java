package camerautil;

import android.util.Log;

import java.util.List;

/** Takes a value for two captured objects, selected by {@link #kind}. */
public final class CallbackAdapter implements support.ValueConsumer {
    /**
     * Fixed per instance. first and second are cast to the types this kind expects, so a mismatch
     * throws ClassCastException.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public CallbackAdapter(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void accept(Object value) {
        // Kind 2 sets the renderer's transform info; every other kind takes the reply branch.
        switch (this.kind) {
            case 2:
                ((processing.SurfaceProcessor) first).renderer.transformInfo = (surfaces.TransformInfo) value;
                return;
            default:
                // Only a one-element reply is a tile; anything else is logged and the tile kept.
                if (value instanceof List && ((List) value).size() == 1) {
                    ((io.flutter.plugins.googlemaps.J0_2) first).tile = (io.flutter.plugins.googlemaps.s0_2) ((List) value).get(0);
                } else {
                    // second is used only to name the channel in this log line.
                    Log.e("CallbackAdapter", "Unexpected reply on channel " + second + ": " + value);
                }
        }
    }
}
