/*
 * Immutable pair of a dictionary category and an integer name resource id, with value-based
 * equality, hashing and a readable string form.
 */
package unnamed;

public final class BrowsableDictionary {
    public final DictionaryCategory category;
    public final int nameRes;

    public BrowsableDictionary(DictionaryCategory category, int nameRes) {
        this.category = category;
        this.nameRes = nameRes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BrowsableDictionary)) {
            return false;
        }
        BrowsableDictionary browsableDictionary = (BrowsableDictionary) obj;
        // The category is compared by reference with ==, so equality needs the identical category
        // object as well as the same nameRes.
        if (this.category == browsableDictionary.category) {
            return this.nameRes == browsableDictionary.nameRes;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the same two fields equals compares, so equal instances hash alike; for
        // example, nameRes 5 adds 5 to 31 times the category hash.
        return Integer.hashCode(this.nameRes) + (this.category.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "BrowsableDictionary(category=" + this.category + ", nameRes=" + this.nameRes + ")";
    }
}
