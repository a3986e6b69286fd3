package androidx.lifecycle;

/** Stand-in for the lifecycle library's process lifecycle owner: its counters, flags and registry. */
public class E_2 {
    public int T, U;
    public boolean V, W;
    public final t_2 Y = new t_2();
}
