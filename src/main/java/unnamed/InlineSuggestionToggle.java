/*
 * Immutable value holding a toggle's content description, icon resource id and optional icon
 * background resource id. equals, hashCode and toString are built over those three fields, and
 * toString also prints a badge that is always null.
 */
package unnamed;

public final class InlineSuggestionToggle {

    public final String contentDescription;
    public final Integer iconResId;
    public final Integer iconBackgroundResId;

    public InlineSuggestionToggle(String contentDescription, Integer iconResId, Integer iconBackgroundResId) {
        this.contentDescription = contentDescription;
        this.iconResId = iconResId;
        this.iconBackgroundResId = iconBackgroundResId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InlineSuggestionToggle)) {
            return false;
        }
        InlineSuggestionToggle inlineSuggestionToggle = (InlineSuggestionToggle) obj;
        // The description and icon id are dereferenced directly, so both must be non-null; only
        // the background id goes through a comparison that tolerates null.
        return this.contentDescription.equals(inlineSuggestionToggle.contentDescription) && this.iconResId.equals(inlineSuggestionToggle.iconResId) && ObjectEquality.areEqual(this.iconBackgroundResId, inlineSuggestionToggle.iconBackgroundResId);
    }

    @Override
    public final int hashCode() {
        // 961 = 31 * 31: the always-null badge adds nothing between the first two fields
        int hashCode = this.contentDescription.hashCode() * 961;
        // Uses the usual multiply-by-31 combine, where a null background id adds 0.
        return ((hashCode + this.iconResId.hashCode()) * 31) + (this.iconBackgroundResId != null ? this.iconBackgroundResId.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "InlineSuggestionToggle(contentDescription=" + this.contentDescription + ", badge=null, iconResId=" + this.iconResId + ", iconBackgroundResId=" + this.iconBackgroundResId + ")";
    }
}
