package androidx.lifecycle;

/** Stand-in for the lifecycle library's link of a merged source to its observer. */
public class z_2 implements A_2 {
    public final A_2 b;

    public z_2(y_2 source, A_2 observer) {
        this.b = observer;
    }
}
