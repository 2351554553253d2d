/*
 * Immutable record of an input method's id, package name, settings activity and label, with
 * equality and hashing over all four fields.
 */
package unnamed;

public final class ImeItem {
    public final String imePackageName;
    public final String settingsActivity;
    public final CharSequence label;
    public final String imeId;


    public ImeItem(String imeId, String imePackageName, String settingsActivity, CharSequence label) {
        this.imeId = imeId;
        this.imePackageName = imePackageName;
        this.settingsActivity = settingsActivity;
        this.label = label;
    }

    @Override
    public String toString() {
        return "ImeItem(id=" + imeId + ", packageName=" + imePackageName + ", settingsActivity=" + settingsActivity + ", label=" + ((Object) label) + ")";
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ImeItem) {
                ImeItem imeItem = (ImeItem) obj;
                if (!ObjectEquality.areEqual(this.imeId, imeItem.imeId) || !ObjectEquality.areEqual(this.imePackageName, imeItem.imePackageName) || !ObjectEquality.areEqual(this.settingsActivity, imeItem.settingsActivity) || !ObjectEquality.areEqual(this.label, imeItem.label)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The id hash times 31 seeds the fold with the package name. The settings activity is
        // added next, counting 0 when null, and the result is multiplied by 31 before the label's
        // hash is added.
        int hash = HashCombiner.combine(this.imeId.hashCode() * 31, 31, this.imePackageName);
        String str = this.settingsActivity;
        // The id and label are dereferenced directly, so hashCode throws if either is null, while
        // equals compares them through ObjectEquality.areEqual.
        return this.label.hashCode() + ((hash + (str == null ? 0 : str.hashCode())) * 31);
    }
}
