package tracking;

/** Keys an entry by identity. */
public final class EntryKey {
}
