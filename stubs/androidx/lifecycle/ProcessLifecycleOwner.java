package androidx.lifecycle;

/** Stand-in for the lifecycle library's process lifecycle owner: its counters, flags and registry. */
public class ProcessLifecycleOwner {
    public int startedCounter, resumedCounter;
    public boolean pauseSent, stopSent;
    public final LifecycleRegistry registry = new LifecycleRegistry();
}
