package tracking;

import java.util.HashSet;

/** Dispatches a registry's entries, or only the selected ones. */
public final class Tracker {
    public final Registry registry;
    /**
     * Null means no selection, and refresh then leaves it null.
     */
    public HashSet<EntryKey> selected;

    public Tracker(Registry registry) {
        this.registry = registry;
    }

    // A fresh copy, so changes to the selection don't disturb a dispatch in progress.
    public void refresh() {
        if (selected != null) {
            selected = new HashSet<>(selected);
        }
    }
}
