package cameracore;

import androidx.lifecycle.y_2;

public final class CameraInfo {
    public final y_2 state = new y_2();

    public y_2 cameraState() {
        return state;
    }
}
