/*
 * Exposes one camera's state as a LiveData created together with the info.
 */
package cameracore;

import androidx.lifecycle.LiveData;

public final class CameraInfo {
    public final LiveData state = new LiveData();

    public LiveData cameraState() {
        return state;
    }
}
