package camerautil;

/** Binds a camera to its owner. */
public final class CameraBinding {
    public Object owner;
}
