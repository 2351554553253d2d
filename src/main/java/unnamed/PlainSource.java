package unnamed;

/**
 * A plain shortcut row entry. The keyboard adapters do not take it over from the main candidate
 * adapter: ImeActionRunnable kind 1 gives them DefaultSource.INSTANCE in its place.
 */
public final class PlainSource implements ShortcutEntry {
}
