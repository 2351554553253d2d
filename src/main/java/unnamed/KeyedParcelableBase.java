package unnamed;

import android.os.Parcelable;

/** The base of the parcelable ID3 frames: each is known by its frame id. */
public abstract class KeyedParcelableBase implements MetadataEntry, Parcelable {
    public final String id;
    public final String key;

    public KeyedParcelableBase(String id) {
        this.id = id;
        this.key = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return this.id;
    }
}
