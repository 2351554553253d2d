package unnamed;

/**
 * A hardware-key shortcut: key, modifiers and the action it runs in a context; a row of physical_keyboard_shortcut_items. A null scanCode matches any scan code.
 */
public final class PhysicalShortcut {
    public final long id;
    public final String context;
    public final int keyCode;
    public final Integer scanCode;
    public final boolean ctrl;
    public final boolean shift;
    public final boolean alt;
    public final boolean meta;
    public final String actionId;
    public final boolean enabled;
    public final int sortOrder;

    public PhysicalShortcut(long id, String context, int keyCode, Integer scanCode, boolean ctrl, boolean shift, boolean alt, boolean meta, String actionId, boolean enabled, int sortOrder) {
        this.id = id;
        this.context = context;
        this.keyCode = keyCode;
        this.scanCode = scanCode;
        this.ctrl = ctrl;
        this.shift = shift;
        this.alt = alt;
        this.meta = meta;
        this.actionId = actionId;
        this.enabled = enabled;
        this.sortOrder = sortOrder;
    }
}
