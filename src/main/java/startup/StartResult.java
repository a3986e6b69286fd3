/*
 * Collects a started camera's texture id, size, orientations, torch state, camera count and
 * direction.
 */
package startup;

public final class StartResult {
    public long textureId;
    public double width, height;
    public int naturalDeviceOrientation, sensorOrientation, currentTorchState, numberOfCameras, cameraDirection;
    public boolean handlesCropAndRotation;
}
