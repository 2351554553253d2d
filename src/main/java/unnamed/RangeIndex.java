/*
 * Holds parallel arrays of short elements and int targets plus a BitSet, all filled by
 * deserialization, and returns the entries for one id as located through a SuccinctBitVector.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.BitSet;

public final class RangeIndex {
    public short[] elements = new short[0];
    public int[] targets = new int[0];
    public BitSet bits;

    public RangeIndex() {
        new ArrayList();
        new ArrayList();
        new ArrayList();
        this.bits = new BitSet();
    }

    /**
     * select0 at id and at id + 1 bound the id's span, and rank1 turns both bounds into array
     * indexes. Entries from..to-1 are copied in order, and an empty span yields an empty list.
     */
    public final ArrayList getEntries(int id, SuccinctBitVector fid) {
        int start = fid.select0(id);
        int end = fid.select0(id + 1);
        int from = fid.rank1(start);
        int to = fid.rank1(end);
        mj2.h(new Object[0]);
        ArrayList arrayList = new ArrayList();
        for (int index = from; index < to; index++) {
            arrayList.add(new IndexEntry(this.elements[index], this.targets[index]));
        }
        return arrayList;
    }

    /**
     * The objects must arrive in the order elements, targets, bits. The stream is closed
     * afterwards even when a read fails, and any error from close is ignored.
     */
    public final void readFrom(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        try {
            Object object = objectInputStream.readObject();
            this.elements = (short[]) object;
            Object object2 = objectInputStream.readObject();
            this.targets = (int[]) object2;
            Object object3 = objectInputStream.readObject();
            this.bits = (BitSet) object3;
        } finally {
            try {
                objectInputStream.close();
            } catch (Exception unused) {
            }
        }
    }
}
