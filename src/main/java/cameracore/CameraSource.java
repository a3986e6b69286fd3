/*
 * Gives access to the control object it was built with.
 */
package cameracore;

public final class CameraSource {
    private final CameraControl control;

    public CameraSource(CameraControl control) {
        this.control = control;
    }

    public CameraControl control() {
        return control;
    }
}
