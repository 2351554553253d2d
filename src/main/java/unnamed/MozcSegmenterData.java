/*
 * Value object that holds two element counts and four arrays of table data, and is compared and
 * hashed by array content rather than by array identity.
 */
package unnamed;

import java.util.Arrays;

/**
 * Segmenter data: element counts, lookup tables, bit array and boundary data.
 */
public final class MozcSegmenterData {
    public final int lNumElements;
    public final int rNumElements;
    public final int[] lTable;
    public final int[] rTable;
    public final byte[] bitArrayData;
    public final int[] boundaryData;

    /**
     * Arrays are stored by reference, not copied, so changing one afterwards changes this object's
     * equality and hash.
     */
    public MozcSegmenterData(int lNumElements, int rNumElements, int[] lTable, int[] rTable, byte[] bitArrayData, int[] boundaryData) {
        this.lNumElements = lNumElements;
        this.rNumElements = rNumElements;
        this.lTable = lTable;
        this.rTable = rTable;
        this.bitArrayData = bitArrayData;
        this.boundaryData = boundaryData;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MozcSegmenterData)) return false;
        MozcSegmenterData that = (MozcSegmenterData) o;
        // Arrays.equals compares length and elements and treats two null arrays as equal, so
        // instances built from separate but identical arrays are equal.
        return lNumElements == that.lNumElements &&
                rNumElements == that.rNumElements &&
                Arrays.equals(lTable, that.lTable) &&
                Arrays.equals(rTable, that.rTable) &&
                Arrays.equals(bitArrayData, that.bitArrayData) &&
                Arrays.equals(boundaryData, that.boundaryData);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode is based on content and gives 0 for null, which keeps the hash
        // consistent with equals.
        int result = lNumElements;
        result = 31 * result + rNumElements;
        result = 31 * result + Arrays.hashCode(lTable);
        result = 31 * result + Arrays.hashCode(rTable);
        result = 31 * result + Arrays.hashCode(bitArrayData);
        result = 31 * result + Arrays.hashCode(boundaryData);
        return result;
    }

    @Override
    public String toString() {
        // Prints every array element, so the string grows with the total length of the arrays.
        return "MozcSegmenterData(" +
                "lNumElements=" + lNumElements +
                ", rNumElements=" + rNumElements +
                ", lTable=" + Arrays.toString(lTable) +
                ", rTable=" + Arrays.toString(rTable) +
                ", bitArrayData=" + Arrays.toString(bitArrayData) +
                ", boundaryData=" + Arrays.toString(boundaryData) +
                ')';
    }
}
