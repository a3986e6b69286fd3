/*
 * Wraps a camera's info object, given once and returned by cameraInfo.
 */
package cameracore;

public final class CameraHandle {
    private final CameraInfo info;

    public CameraHandle(CameraInfo info) {
        this.info = info;
    }

    public CameraInfo cameraInfo() {
        return info;
    }
}
