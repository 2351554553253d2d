package unnamed;

/**
 * Base of the entries in the shortcut toolbar lists (ShortcutItem).
 */
public abstract class ShortcutListEntry {
}
