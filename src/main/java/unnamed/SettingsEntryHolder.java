package unnamed;

/** Holder of a settings search list's edit callback (a FrequentSettingsEditCallback), called with the tapped SearchEntry. */
public final class SettingsEntryHolder {
    public final Object onEdit;

    public SettingsEntryHolder(Object onEdit) {
        this.onEdit = onEdit;
    }
}
