package androidx.lifecycle;

/** Stand-in for the lifecycle library's events. */
public enum k_2 {
    ON_PAUSE, ON_STOP
}
