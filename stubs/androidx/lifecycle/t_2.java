package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the lifecycle library's registry: keeps the events it handled, in order. */
public class t_2 {
    public final List<k_2> handled = new ArrayList<>();

    public void e(k_2 event) {
        handled.add(event);
    }
}
