/*
 * Tells whether a camera's reopen must be forced, which holds only in its REOPENING_QUIRK phase.
 */
package camera2;

public final class Reopener {
    public final CameraImpl camera;

    public Reopener(CameraImpl camera) {
        this.camera = camera;
    }

    public boolean shouldForceOpen() {
        return camera.state == CameraPhase.REOPENING_QUIRK;
    }
}
