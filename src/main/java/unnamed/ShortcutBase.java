package unnamed;

/** The base of the zero-query and custom layout shortcut items. */
public class ShortcutBase {
}
