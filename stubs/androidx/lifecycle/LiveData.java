package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the lifecycle library's observable value: keeps its observers. */
public class LiveData {
    public final List<Observer> observers = new ArrayList<>();

    public void observeForever(Observer observer) {
        // Adds duplicates and skips the main-thread check, unlike the library.
        observers.add(observer);
    }

    public void removeObserver(Observer observer) {
        observers.remove(observer);
    }
}
