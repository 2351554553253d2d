/*
 * Value object pairing a title with an optional SettingsCategory; equality, hashing and toString
 * all use both fields.
 */
package unnamed;

public final class FrequentCategoryFilter {
    public final SettingsCategory category;
    public final String title;

    public FrequentCategoryFilter(String str, SettingsCategory settingsCategory) {
        this.title = str;
        this.category = settingsCategory;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof FrequentCategoryFilter) {
            FrequentCategoryFilter frequentCategoryFilter = (FrequentCategoryFilter) obj;
            // The title is compared by equals and must be non-null on this side; the category is
            // compared by identity, so two nulls match.
            return this.title.equals(frequentCategoryFilter.title) && this.category == frequentCategoryFilter.category;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combination with a null category counted as 0; e.g. title "A"
        // (hash 65) gives 2015 plus the category hash.
        int hashCode = this.title.hashCode() * 31;
        SettingsCategory settingsCategory = this.category;
        return hashCode + (settingsCategory == null ? 0 : settingsCategory.hashCode());
    }

    @Override
    public final String toString() {
        return "FrequentCategoryFilter(title=" + this.title + ", category=" + this.category + ")";
    }
}
