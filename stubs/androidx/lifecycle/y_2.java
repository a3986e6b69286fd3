package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the lifecycle library's observable value: keeps its observers. */
public class y_2 {
    public final List<A_2> observers = new ArrayList<>();

    public void f(A_2 observer) {
        observers.add(observer);
    }

    public void j(A_2 observer) {
        observers.remove(observer);
    }
}
