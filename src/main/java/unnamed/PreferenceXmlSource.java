/*
 * Immutable key made of an XML resource id, a destination id and a settings category, compared and
 * hashed by all three.
 */
package unnamed;

public final class PreferenceXmlSource {
    public final SettingsCategory category;
    public final int xmlRes;
    public final int destinationId;

    public PreferenceXmlSource(int xmlRes, int destinationId, SettingsCategory settingsCategory) {
        // A null category throws NullPointerException here, so category is never null afterwards.
        settingsCategory.getClass();
        this.xmlRes = xmlRes;
        this.destinationId = destinationId;
        this.category = settingsCategory;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PreferenceXmlSource)) {
            return false;
        }
        PreferenceXmlSource preferenceXmlSource = (PreferenceXmlSource) other;
        // The int fields are checked first, and the first mismatch returns false.
        if (this.xmlRes != preferenceXmlSource.xmlRes) {
            return false;
        }
        if (this.destinationId == preferenceXmlSource.destinationId) {
            // The category is compared by reference with ==, not equals(), while hashCode uses
            // category.hashCode().
            if (this.category == preferenceXmlSource.category) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines xmlRes and destinationId, passing 31, then adds the category hash.
        return this.category.hashCode() + HashUtil.addIntHash(this.destinationId, Integer.hashCode(this.xmlRes) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PreferenceXmlSource(xmlRes=");
        sb.append(this.xmlRes);
        sb.append(", destinationId=");
        sb.append(this.destinationId);
        sb.append(", category=");
        sb.append(this.category);
        sb.append(')');
        return sb.toString();
    }
}
