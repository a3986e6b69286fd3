package camera2;

/** Told when its camera may be opened again. */
public final class AvailabilityCallback {
    /**
     * The camera these availability reports are for, fixed at construction.
     */
    public final CameraImpl camera;

    public AvailabilityCallback(CameraImpl camera) {
        this.camera = camera;
    }
}
