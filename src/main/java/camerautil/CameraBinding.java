/*
 * Holds a camera binding's owner object in one mutable field.
 */
package camerautil;

public final class CameraBinding {
    public Object owner;
}
