package unnamed;

/** What the shortcut row shows in place of suggestions. */
public interface ShortcutEntry {
}
