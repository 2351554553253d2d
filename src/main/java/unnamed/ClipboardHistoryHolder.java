package unnamed;

/** Holder of the clipboard history list's item callback (a PanelCallback), called with the tapped ClipboardHistoryItem. */
public final class ClipboardHistoryHolder {
    public final Object onItemClick;

    public ClipboardHistoryHolder(Object onItemClick) {
        this.onItemClick = onItemClick;
    }
}
