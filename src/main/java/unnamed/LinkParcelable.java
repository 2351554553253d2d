/*
 * Holds an id, a label and a URL and writes them to a Parcel in that fixed order. The Parcel
 * constructor must read the strings in the same order writeToParcel writes them, or the fields
 * shift. Equality and hashing use all three fields, while toString shows only the id and the URL.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class LinkParcelable extends KeyedParcelableBase {
    public static final Parcelable.Creator<LinkParcelable> CREATOR = new ParcelableCreatorFactory((byte) 6);
    public final String label;
    public final String url;

    public LinkParcelable(Parcel parcel) {
        super(parcel.readString());
        int sdkInt = AndroidUtil.SDK_INT;
        this.label = parcel.readString();
        this.url = parcel.readString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact same class. Label and url are compared with Objects.equals, so two
        // nulls count as equal, and a different id returns false before either is checked.
        if (obj != null && LinkParcelable.class == obj.getClass()) {
            LinkParcelable linkParcelable = (LinkParcelable) obj;
            if (!this.id.equals(linkParcelable.id)) {
                return false;
            }
            String str = linkParcelable.label;
            int i = AndroidUtil.SDK_INT;
            if (Objects.equals(this.label, str) && Objects.equals(this.url, linkParcelable.url)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Seeds the hash with 527 and multiplier 31 together with the id, adds the label hash,
        // multiplies by 31 and adds the url hash. A null field adds 0, which keeps the hash
        // consistent with equals.
        int hash = HashCombiner.combine(527, 31, this.id);
        String labelValue = this.label;
        int hashCode = (hash + (labelValue != null ? labelValue.hashCode() : 0)) * 31;
        String urlValue = this.url;
        return hashCode + (urlValue != null ? urlValue.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return this.id + ": url=" + this.url;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.id);
        parcel.writeString(this.label);
        parcel.writeString(this.url);
    }

    public LinkParcelable(String id, String label, String url) {
        super(id);
        this.label = label;
        this.url = url;
    }
}
