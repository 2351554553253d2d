package unnamed;

/**
 * The type of an entry that an EntryViewModel's repository adds (SuspendTaskLambda kind 9); the callers use no member of it.
 */
public final class EntryType {
}
