package camera2;

/** The states of a camera. */
public enum CameraPhase {
    PENDING_OPEN, OPENING_WITH_ERROR, OPENED, REOPENING, REOPENING_QUIRK, CLOSED
}
