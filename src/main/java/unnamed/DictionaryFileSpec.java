/*
 * Immutable record of one dictionary file's settings: its key, category, role, bundled asset path,
 * content type, display-name resource id and two flags. Equality, hashing and text all cover the
 * same eight fields.
 */
package unnamed;

public final class DictionaryFileSpec {
    public final String bundledAssetPath;
    public final DictionaryFileType contentType;
    public final DictionaryCategory category;
    public final int displayNameRes;
    public final DictionaryKey key;
    public final boolean partOfTripleDictionary;
    public final boolean requiredForCoreEngine;
    public final DictionaryRole role;

    /**
     * Arguments map in order: str to bundledAssetPath, i to displayNameRes, z to
     * requiredForCoreEngine and z2 to partOfTripleDictionary. Nothing is checked, so null
     * reference fields are accepted here.
     */
    public DictionaryFileSpec(DictionaryKey dictionaryKey, DictionaryCategory category,
                              DictionaryRole dictionaryRole, String str,
                              DictionaryFileType contentType, int i,
                              boolean z, boolean z2) {
        this.key = dictionaryKey;
        this.category = category;
        this.role = dictionaryRole;
        this.bundledAssetPath = str;
        this.contentType = contentType;
        this.displayNameRes = i;
        this.requiredForCoreEngine = z;
        this.partOfTripleDictionary = z2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DictionaryFileSpec) {
                DictionaryFileSpec spec = (DictionaryFileSpec) obj;
                // key, category, role and contentType are compared by reference, and
                // bundledAssetPath by equals. If the earlier fields match, a spec with a null path
                // throws NullPointerException here.
                return this.key == spec.key && this.category == spec.category && this.role == spec.role && this.bundledAssetPath.equals(spec.bundledAssetPath) && this.contentType == spec.contentType && this.displayNameRes == spec.displayNameRes && this.requiredForCoreEngine == spec.requiredForCoreEngine && this.partOfTripleDictionary == spec.partOfTripleDictionary;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds all eight fields that equals compares into one int, using multiply-by-31 steps and
        // the hash helpers. A null key, category, role or contentType throws NullPointerException
        // here.
        return Boolean.hashCode(this.partOfTripleDictionary) + HashCombiner.hashBoolean(HashUtil.hashInt(this.displayNameRes, (this.contentType.hashCode() + HashCombiner.hashString((this.role.hashCode() + ((this.category.hashCode() + (this.key.hashCode() * 31)) * 31)) * 31, 31, this.bundledAssetPath)) * 31, 31), 31, this.requiredForCoreEngine);
    }

    @Override
    public final String toString() {
        return "DictionaryFileSpec(key=" + this.key + ", category=" + this.category + ", role=" + this.role + ", bundledAssetPath=" + this.bundledAssetPath + ", contentType=" + this.contentType + ", displayNameRes=" + this.displayNameRes + ", requiredForCoreEngine=" + this.requiredForCoreEngine + ", partOfTripleDictionary=" + this.partOfTripleDictionary + ")";
    }
}
