/*
 * Wraps a SparseBooleanArray and gives it value-based equality and hashing on every Android
 * version. On SDK 24 and above both methods defer to the array's own equals and hashCode. Below
 * that they walk the entries through valueAt, which bounds-checks an index and returns the key
 * stored there, so the fallback compares and hashes keys in index order.
 */
package unnamed;

import android.util.SparseBooleanArray;

public final class BooleanSparseArrayWrapper {
    public final SparseBooleanArray sparseArray;

    public BooleanSparseArrayWrapper(SparseBooleanArray sparseArray) {
        this.sparseArray = sparseArray;
    }

    public int valueAt(int i) {
        SparseBooleanArray sparseArray = this.sparseArray;
        Assertions.checkIndex(i, 0, sparseArray.size());
        return sparseArray.keyAt(i);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof BooleanSparseArrayWrapper)) {
            return false;
        }
        SparseBooleanArray sparseBooleanArray = ((BooleanSparseArrayWrapper) object).sparseArray;
        SparseBooleanArray sparseArray = this.sparseArray;
        int sdkInt = AndroidUtil.SDK_INT;
        if (sdkInt >= 24) {
            return sparseArray.equals(sparseBooleanArray);
        }
        if (sparseArray.size() != sparseBooleanArray.size()) {
            return false;
        }
        for (int i = 0; i < sparseArray.size(); i++) {
            // Keys are compared position by position; SparseBooleanArray keeps keys sorted, so
            // with equal sizes, equal key sets line up index for index.
            if (valueAt(i) != ((BooleanSparseArrayWrapper) object).valueAt(i)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int sdkInt = AndroidUtil.SDK_INT;
        SparseBooleanArray sparseArray = this.sparseArray;
        if (sdkInt >= 24) {
            return sparseArray.hashCode();
        }
        int size = sparseArray.size();
        for (int i = 0; i < sparseArray.size(); i++) {
            // The fallback hash starts from the entry count and folds in each key with 31: keys
            // {3, 7} give 2*31+3 = 65, then 65*31+7 = 2022.
            size = (size * 31) + valueAt(i);
        }
        return size;
    }
}
