package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the lifecycle library's registry: keeps the events it handled, in order. */
public class LifecycleRegistry {
    public final List<Lifecycle.Event> handled = new ArrayList<>();

    public void handleLifecycleEvent(Lifecycle.Event event) {
        handled.add(event);
    }
}
