/*
 * Immutable record describing an imported dictionary override: its key and category, the source
 * file name, the import time, the size, the content type and the validation outcome. Equality and
 * hashing cover all eight fields, so two imports of the same file at different times are distinct
 * values.
 */
package unnamed;

import java.util.Objects;

public final class DictionaryOverrideMetadata {
    public final DictionaryKey key;
    public final DictionaryCategory category;
    public final String originalFileName;
    public final long importedAt;
    public final long size;
    public final DictionaryFileType contentType;
    public final ValidationStatus validationStatus;
    public final String validationMessage;

    public DictionaryOverrideMetadata(DictionaryKey key, DictionaryCategory category, String originalFileName,
                                      long importedAt, long size, DictionaryFileType contentType,
                                      ValidationStatus validationStatus, String validationMessage) {
        // Only key, category and originalFileName are required; contentType, validationStatus and
        // validationMessage are not checked for null here.
        Objects.requireNonNull(key);
        Objects.requireNonNull(category);
        Objects.requireNonNull(originalFileName);

        this.key = key;
        this.category = category;
        this.originalFileName = originalFileName;
        this.importedAt = importedAt;
        this.size = size;
        this.contentType = contentType;
        this.validationStatus = validationStatus;
        this.validationMessage = validationMessage;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DictionaryOverrideMetadata)) return false;

        DictionaryOverrideMetadata that = (DictionaryOverrideMetadata) other;
        // Key, category and the two status-typed fields are compared by reference with ==, the
        // longs by value, and the two strings through areEqual.
        return this.key == that.key &&
                this.category == that.category &&
                ObjectEquality.areEqual(this.originalFileName, that.originalFileName) &&
                this.importedAt == that.importedAt &&
                this.size == that.size &&
                this.contentType == that.contentType &&
                this.validationStatus == that.validationStatus &&
                ObjectEquality.areEqual(this.validationMessage, that.validationMessage);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31, so a change in any one field
        // generally changes the hash.
        int result = this.key.hashCode();
        result = 31 * result + this.category.hashCode();
        result = 31 * result + this.originalFileName.hashCode();
        result = 31 * result + Long.hashCode(this.importedAt);
        result = 31 * result + Long.hashCode(this.size);
        result = 31 * result + this.contentType.hashCode();
        result = 31 * result + this.validationStatus.hashCode();
        // Objects.hashCode maps a null validationMessage to 0, so a record without a message still
        // hashes.
        result = 31 * result + Objects.hashCode(this.validationMessage);
        return result;
    }

    @Override
    public final String toString() {
        return "DictionaryOverrideMetadata(" +
                "key=" + this.key + ", " +
                "category=" + this.category + ", " +
                "originalFileName=" + this.originalFileName + ", " +
                "importedAt=" + this.importedAt + ", " +
                "size=" + this.size + ", " +
                "contentType=" + this.contentType + ", " +
                "validationStatus=" + this.validationStatus + ", " +
                "validationMessage=" + this.validationMessage + ')';
    }
}
