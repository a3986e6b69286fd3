package cameracore;

/** Keeps the camera settings in force. */
public final class CameraControl {
    public ControlUpdate current;

    public void apply(ControlUpdate u) {
        current = u;
    }
}
