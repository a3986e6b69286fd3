package camerautil;

/** Finishes a piece of work, handed in by the caller. */
public interface Finisher {
    /**
     * What finishing does is left entirely to the implementation handed in.
     */
    void finish();
}
