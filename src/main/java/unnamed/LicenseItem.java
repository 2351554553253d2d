package unnamed;

/**
 * Value object for one license entry: id, title, summary and the callback that opens its document,
 * with equality and hash over all four fields.
 */
public final class LicenseItem {
    public final String id;
    public final String title;
    public final String summary;
    public final ClickCallback document;

    public LicenseItem(String id, String title, String summary, ClickCallback document) {
        this.id = id;
        this.title = title;
        this.summary = summary;
        this.document = document;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof LicenseItem) {
            LicenseItem licenseItem = (LicenseItem) obj;
            // All four fields are dereferenced without null checks, so each must be non-null for
            // equals and hashCode to work.
            return this.id.equals(licenseItem.id) && this.title.equals(licenseItem.title) && this.summary.equals(licenseItem.summary) && this.document.equals(licenseItem.document);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // id, title and summary are folded with multiplier 31 through HashUtils.combine and the
        // document's hash is added, so items that are equal hash alike.
        return this.document.hashCode() + HashUtils.combine(HashUtils.combine(this.id.hashCode() * 31, 31, this.title), 31, this.summary);
    }

    @Override
    public final String toString() {
        StringBuilder builder = Strings.buildPrefix("LicenseItem(id=", this.id, ", title=", this.title, ", summary=");
        builder.append(this.summary);
        builder.append(", document=");
        builder.append(this.document);
        builder.append(")");
        return builder.toString();
    }
}
