package cameracore;

import futures.ResultCompleter;
import futures.ResultFuture;

import java.util.HashSet;
import java.util.Set;

/** The cameras being released, and the release waiting for them. */
public final class CameraRegistry {
    public final Object lock = new Object();
    public final Set<CameraHandle> releasing = new HashSet<>();
    /**
     * Both are null at first and stay so until a release starts waiting.
     */
    public ResultCompleter releaseCompleter;
    public ResultFuture releaseFuture;
}
