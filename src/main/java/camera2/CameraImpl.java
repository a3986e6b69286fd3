/*
 * Opens one camera through CameraManager and tracks its lifecycle in state and device. openCamera
 * reports back to this object's own callbacks on the given handler, and those callbacks store the
 * opened device or drop it. Each drop closes the device, clears it and sets the next phase, so
 * device is non-null only between onOpened and the next close, disconnect or error.
 */
package camera2;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Handler;

/** A camera that opens through CameraManager and follows its device's state. */
public final class CameraImpl extends CameraDevice.StateCallback {
    private final CameraManager manager;
    private final String cameraId;
    private final Handler handler;
    public volatile CameraPhase state = CameraPhase.PENDING_OPEN;
    public CameraDevice device;

    public CameraImpl(CameraManager manager, String cameraId, Handler handler) {
        this.manager = manager;
        this.cameraId = cameraId;
        this.handler = handler;
    }

    // Opens only when no device is held; a failed open from a reopen keeps reopening.
    public void tryOpen(boolean fromReopen) {
        if (device != null) {
            return;
        }
        try {
            manager.openCamera(cameraId, this, handler);
        } catch (CameraAccessException | SecurityException e) {
            state = fromReopen ? CameraPhase.REOPENING : CameraPhase.OPENING_WITH_ERROR;
        }
    }

    /**
     * Closes any held device first, so that tryOpen's null check lets the open go ahead.
     */
    public void tryForceOpen(boolean fromReopen) {
        if (device != null) {
            device.close();
            device = null;
        }
        tryOpen(fromReopen);
    }

    public void closeCamera() {
        drop(device, CameraPhase.CLOSED);
    }

    /**
     * d may be null, as closeCamera passes device even when nothing is open.
     */
    private void drop(CameraDevice d, CameraPhase next) {
        if (d != null) {
            d.close();
        }
        device = null;
        state = next;
    }

    @Override
    public void onOpened(CameraDevice d) {
        device = d;
        state = CameraPhase.OPENED;
    }

    @Override
    public void onDisconnected(CameraDevice d) {
        drop(d, CameraPhase.PENDING_OPEN);
    }

    @Override
    public void onError(CameraDevice d, int code) {
        drop(d, CameraPhase.OPENING_WITH_ERROR);
    }
}
