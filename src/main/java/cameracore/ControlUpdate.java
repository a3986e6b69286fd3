package cameracore;

/** New camera settings. */
public final class ControlUpdate {
}
