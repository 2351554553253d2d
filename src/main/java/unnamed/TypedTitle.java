/*
 * Candidate item pairing a keyboard type with a title. Equality and hashing use both fields, and
 * the title must be non-null.
 */
package unnamed;

import com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType;

public final class TypedTitle extends CandidateItem5 {
    public final KeyboardType type;
    public final String title;

    public TypedTitle(KeyboardType type, String title) {
        this.type  = type;
        this.title = title;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // The type is compared by reference, so equal types must be the same instance.
            return (obj instanceof TypedTitle) && this.type == ((TypedTitle) obj).type && this.title.equals(((TypedTitle) obj).title);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.title.hashCode() + (this.type.hashCode() * 31);
    }

    public final String toString() {
        return "Internal(type=" + this.type + ", title=" + this.title + ")";
    }
}
