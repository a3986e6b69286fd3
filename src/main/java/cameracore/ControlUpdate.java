/*
 * An empty type for the updates that CameraControl stores.
 */
package cameracore;

public final class ControlUpdate {
}
