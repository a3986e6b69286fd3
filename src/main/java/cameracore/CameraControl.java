/*
 * Holds the latest control update; apply replaces it and keeps no history.
 */
package cameracore;

public final class CameraControl {
    public ControlUpdate current;

    public void apply(ControlUpdate u) {
        current = u;
    }
}
