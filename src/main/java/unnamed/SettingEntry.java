package unnamed;

/**
 * A dictionary file imported from a ZIP: the key it now overrides and the entry it came from.
 */
public final class SettingEntry {
    public final DictionaryKey key;
    public final String value;

    public SettingEntry(DictionaryKey key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof SettingEntry && this.key == ((SettingEntry) obj).key && this.value.equals(((SettingEntry) obj).value);
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode() * 31 + this.value.hashCode();
    }

    @Override
    public final String toString() {
        return "SettingEntry(key=" + this.key + ", value=" + this.value + ")";
    }
}
