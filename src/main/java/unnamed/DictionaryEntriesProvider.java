/*
 * Builds the display lines for one section of a dictionary zip import result, picking the section
 * by the kind byte fixed at construction. Because it implements Function0, callers can keep it as
 * a no-argument supplier and build the list only when invoke() runs. Kinds 0 to 3 turn imported
 * settings, duplicate keys, failed zip entries and skipped pairs into "name: value" strings, while
 * any other kind hands back the incompatible collection. Both fields are final, so every call
 * reads the same result object again and builds a new list.
 */
package unnamed;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.external_dictionary.ExternalDictionarySettingsFragment;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class DictionaryEntriesProvider implements Function0 {

    /**
     * Picks the section of tables that invoke() reads; the constructor takes it as the second
     * argument, after the result.
     */
    public final byte kind;
    public final DictionaryZipImportResult tables;

    public DictionaryEntriesProvider(DictionaryZipImportResult tables, byte kind) {
        this.kind = kind;
        this.tables = tables;
    }

    @Override
    public final Object invoke() {
        // Kinds 0-3 are formatted as "name: value" lines; any other kind, including negative
        // bytes, returns the incompatible entries unformatted.
        switch (this.kind) {
            case 0: {
                int i = ExternalDictionarySettingsFragment.$stable;
                DictionaryZipImportResult result = this.tables;
                Iterable entries = result.imported;
                // collectionSizeOrDefault only sets the initial capacity, with 10 as the fallback
                // size, so it never limits how many lines the list ends up holding.
                ArrayList list = new ArrayList(CollectionUtils2.collectionSizeOrDefault(entries, 10));
                for (Object obj : entries) {
                    SettingEntry settingEntry = (SettingEntry) obj;
                    list.add(settingEntry.key.name() + ": " + settingEntry.value);
                }
                return list;
            }
            case 1: {
                int i = ExternalDictionarySettingsFragment.$stable;
                DictionaryZipImportResult result = this.tables;
                Iterable entries = result.duplicateKeys;
                ArrayList list = new ArrayList(CollectionUtils2.collectionSizeOrDefault(entries, 10));
                for (Object obj : entries) {
                    ValueEntry valueEntry = (ValueEntry) obj;
                    // All values recorded for one key are joined into a single string, so each
                    // duplicate key gives exactly one line however many values clashed.
                    list.add(valueEntry.key.name() + ": " + CollectionUtils.joinToString(valueEntry.values, null, null, null, null, 63));
                }
                return list;
            }
            case 2: {
                int i = ExternalDictionarySettingsFragment.$stable;
                DictionaryZipImportResult result = this.tables;
                Iterable entries = result.failed;
                ArrayList list = new ArrayList(CollectionUtils2.collectionSizeOrDefault(entries, 10));
                for (Object obj : entries) {
                    DictionaryZipFailedEntry dictionaryZipFailedEntry = (DictionaryZipFailedEntry) obj;
                    // The zip entry name comes first and the failure reason follows it, so each
                    // failed entry reads as one line.
                    list.add(dictionaryZipFailedEntry.entryName + ": " + dictionaryZipFailedEntry.reason);
                }
                return list;
            }
            case 3: {
                int i = ExternalDictionarySettingsFragment.$stable;
                DictionaryZipImportResult result = this.tables;
                Iterable entries = result.skipped;
                ArrayList list = new ArrayList(CollectionUtils2.collectionSizeOrDefault(entries, 10));
                for (Object obj : entries) {
                    NamedPair namedPair = (NamedPair) obj;
                    list.add(namedPair.name + ": " + namedPair.value);
                }
                return list;
            }
            default: {
                int i = ExternalDictionarySettingsFragment.$stable;
                DictionaryZipImportResult result = this.tables;
                // This collection is returned as stored, with no new list built around it, so its
                // element type is whatever the import result holds.
                return result.incompatible;
            }
        }
    }
}
