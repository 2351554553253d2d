/*
 * Immutable value holding a CompositionKey destination, a source string and a selected flag, with
 * field-by-field equality, a matching hash and a readable string form.
 */
package unnamed;

public final class EdouCorrectionOrigin {
    public final CompositionKey destination;
    public final String source;
    public final boolean selected;

    public EdouCorrectionOrigin(CompositionKey destination, String source, boolean selected) {
        this.destination = destination;
        this.source = source;
        this.selected = selected;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof EdouCorrectionOrigin) {
            EdouCorrectionOrigin edouCorrectionOrigin = (EdouCorrectionOrigin) obj;
            // destination and source are used without a null check, so a null in either field of
            // this object throws NullPointerException here and in hashCode.
            return this.destination.equals(edouCorrectionOrigin.destination) && this.source.equals(edouCorrectionOrigin.source) && this.selected == edouCorrectionOrigin.selected;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode adds 1231 for true or 1237 for false on top of the combined destination
        // and source hash.
        return Boolean.hashCode(this.selected) + HashUtils.addHash(this.destination.hashCode() * 31, 31, this.source);
    }

    @Override
    public final String toString() {
        return StringFormatter.finishWith(new StringBuilder("EdouCorrectionOrigin(destination=").append(this.destination).append(", source=").append(this.source)
                .append(", selected="), this.selected, ")");
    }
}
