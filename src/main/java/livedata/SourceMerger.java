package livedata;

/** Merges live sources, kept in adding order. */
public final class SourceMerger {
    /**
     * Walking from head visits sources in the order they were added.
     */
    public final arch.EntryMap sources = new arch.EntryMap();
    public int activeObservers;
}
