package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Rebuilds the saved states and parcelables whose CREATOR names this class, with the class loader
 * that their nested parcelables need; kind tells which type.
 */
public final class ParcelableCreator implements Parcelable.ClassLoaderCreator {
    public final byte kind;

    public ParcelableCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return createFromParcel(parcel, null);
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader loader) {
        switch (this.kind) {
            case 0:
                // The empty state carries no parent state, so a parent state in the parcel is
                // an error.
                if (parcel.readParcelable(loader) != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return AbsSavedState2.EMPTY_STATE;
            case 1:
                return new BottomSheetSavedState(parcel, loader);
            case 3:
                return new SparseSavedState(parcel, loader);
            case 7:
                return new BundleSavedState(parcel, loader);
            case 8:
                return new ParcelableSparseArray(parcel, loader);
            case 10:
                return new SideSheetSavedState(parcel, loader);
            case 12:
                return readStringList(parcel);
            case 13:
                return new FragmentPagerSavedState(parcel, loader);
            default:
                throw new IllegalStateException("Unknown parcel kind " + this.kind);
        }
    }

    /**
     * Reads the fielded form that ParcelableStringList writes: an object header, then fields that
     * each start with an int holding the field id in its low 16 bits and the size in its high 16
     * bits, or 0xFFFF there and the size in the next int.
     */
    private static ParcelableStringList readStringList(Parcel parcel) {
        int end = fieldEnd(parcel);
        ArrayList values = null;
        String name = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int fieldEnd = fieldEnd(parcel, header);
            switch (header & 0xFFFF) {
                case 1:
                    values = parcel.createStringArrayList();
                    break;
                case 2:
                    name = parcel.readString();
                    break;
                default:
                    break;
            }
            parcel.setDataPosition(fieldEnd);
        }
        parcel.setDataPosition(end);
        return new ParcelableStringList(name, values);
    }

    private static int fieldEnd(Parcel parcel) {
        return fieldEnd(parcel, parcel.readInt());
    }

    private static int fieldEnd(Parcel parcel, int header) {
        int size = (header & 0xFFFF0000) != 0xFFFF0000 ? (header >> 16) & 0xFFFF : parcel.readInt();
        return parcel.dataPosition() + size;
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 0:
                return new AbsSavedState2[size];
            case 1:
                return new BottomSheetSavedState[size];
            case 3:
                return new SparseSavedState[size];
            case 7:
                return new BundleSavedState[size];
            case 8:
                return new ParcelableSparseArray[size];
            case 10:
                return new SideSheetSavedState[size];
            case 12:
                return new ParcelableStringList[size];
            case 13:
                return new FragmentPagerSavedState[size];
            default:
                throw new IllegalStateException("Unknown parcel kind " + this.kind);
        }
    }
}
