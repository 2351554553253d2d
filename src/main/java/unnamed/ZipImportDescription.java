package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * How the entries of a dictionary ZIP were classified: the counts, the entries mapped to a key
 * (ZipEntryKey), the skipped ones (NamedPair) and the keys claimed more than once (ValueEntry).
 */
public final class ZipImportDescription {
    public final int totalEntryCount;
    public final int validKeyCount;
    public final List acceptedEntries;
    public final List skippedEntries;
    public final ArrayList duplicates;

    public ZipImportDescription(int totalEntryCount, int validKeyCount, List acceptedEntries, List skippedEntries, ArrayList duplicates) {
        this.totalEntryCount = totalEntryCount;
        this.validKeyCount = validKeyCount;
        this.acceptedEntries = acceptedEntries;
        this.skippedEntries = skippedEntries;
        this.duplicates = duplicates;
    }

    /**
     * The accepted entries whose key no other entry claims, in their original order; entries of a
     * duplicated key are not imported.
     */
    public final ArrayList validEntries() {
        HashSet duplicateKeys = new HashSet();
        for (Object duplicate : this.duplicates) {
            duplicateKeys.add(((ValueEntry) duplicate).key);
        }
        ArrayList valid = new ArrayList();
        for (Object entry : this.acceptedEntries) {
            if (!duplicateKeys.contains(((ZipEntryKey) entry).key)) {
                valid.add(entry);
            }
        }
        return valid;
    }
}
