/*
 * Answers rank and select queries over a BitSet using two directories: for each 256-bit block, the
 * count of ones before it, and for each 8-bit block, a one-byte count relative to its 256-bit
 * block. The directories are either built in one pass over the bits or taken from DictionaryData
 * after their sizes and total are checked. Rank adds one lookup in each directory to a scan of at
 * most 8 bits; select binary-searches the big blocks, walks their small blocks, then scans one
 * 8-bit block.
 */
package unnamed;

import java.util.BitSet;

/**
 * A succinct bitvector supporting rank and select queries.
 * Based on a 2-level block structure:
 * - Large blocks: indexed cumulative ranks.
 * - Small blocks: relative cumulative ranks from the start of the large block.
 */
/**
 * 効率的なsuccinct bit vector（sucVec）のSerialized対応実装
 */
public final class SuccinctBitVector {
    public final BitSet bits;

    // Block structure parameters (compile-time constants)
    public final short bigBlockSize = 256;
    public final byte smallBlockSize = 8;
    public final int smallBlocksPerBig = bigBlockSize / smallBlockSize; // 32

    // Rank directories
    public final int[] bigBlockRanks;
    /**
     * Each entry counts the ones from its big block's start up to its own start, so it never
     * exceeds 248 and fits in a byte read back with & 0xFF.
     */
    public final byte[] smallBlockRanks;
    public final int totalOnes;

    public SuccinctBitVector(BitSet bits, DictionaryData serializedData) {
        this.bits = bits;
        // BitSet.size() is the allocated capacity, usually a multiple of 64, so unset bits up to
        // that capacity count as zeros in every query.
        int n = bits.size();
        // These are ceiling divisions: n = 320 gives 2 big blocks and 40 small blocks.
        int numBig = (n + bigBlockSize - 1) / bigBlockSize;
        int numSmall = (n + smallBlockSize - 1) / smallBlockSize;

        if (serializedData != null) {
            int total = serializedData.totalOnes;
            byte[] smallRanks = serializedData.smallBlockRanks;
            int[] bigRanks = serializedData.bigBlockRanks;
            // A mismatch in either directory length or in the number of ones stops construction,
            // so supplied ranks are used only when they fit this BitSet.
            if (bigRanks.length != numBig) {
                ExceptionHelper.fail("Succinct big-block rank size mismatch");
                throw null;
            }
            if (smallRanks.length != numSmall) {
                ExceptionHelper.fail("Succinct small-block rank size mismatch");
                throw null;
            }
            if (total != bits.cardinality()) {
                ExceptionHelper.fail("Succinct total-one count mismatch");
                throw null;
            }

            this.bigBlockRanks = bigRanks;
            this.smallBlockRanks = smallRanks;
            this.totalOnes = total;
        } else {
            this.bigBlockRanks = new int[numBig];
            this.smallBlockRanks = new byte[numSmall];
            int globalOnes = 0;
            for (int b = 0; b < numBig; b++) {
                int bigStart = b * bigBlockSize;
                bigBlockRanks[b] = globalOnes;
                for (int s = 0; s < smallBlocksPerBig; s++) {
                    int smallIdx = b * smallBlocksPerBig + s;
                    if (smallIdx >= numSmall) break;
                    // The small-block entry is stored before its own 8 bits are counted, so it
                    // covers only the bits before it.
                    smallBlockRanks[smallIdx] = (byte) (globalOnes - bigBlockRanks[b]);
                    int smallStart = bigStart + s * smallBlockSize;
                    for (int i = 0; i < smallBlockSize; i++) {
                        int idx = smallStart + i;
                        if (idx >= n) break;
                        if (bits.get(idx)) globalOnes++;
                    }
                }
            }
            this.totalOnes = globalOnes;
        }
    }

    public SuccinctBitVector(BitSet bits) {
        this(bits, null);
    }

    /** Returns the number of set bits in [0..i]. */
    public final int rank1(int i) {
        if (i < 0) return 0;
        int n = bits.size();
        if (i >= n) return totalOnes;
        int b = i / bigBlockSize;
        int rem = i % bigBlockSize;
        int s = rem / smallBlockSize;
        int r = rem % smallBlockSize;

        // For i = 300: b = 1, rem = 44, s = 5 and r = 4, so the base is bigBlockRanks[1] plus
        // smallBlockRanks[37], and the loop counts bits 296 to 300 inclusive.
        int base = bigBlockRanks[b] + (smallBlockRanks[b * smallBlocksPerBig + s] & 0xFF);
        int count = 0;
        int pos = b * bigBlockSize + s * smallBlockSize;
        for (int k = 0; k <= r; k++) {
            int idx = pos + k;
            if (idx < n && bits.get(idx)) count++;
        }
        return base + count;
    }

    /** Returns the number of unset bits in [0..i]. */
    public final int rank0(int i) {
        if (i < 0) return 0;
        int n = bits.size();
        if (i >= n) return n - totalOnes;
        // Every position in [0..i] is either set or unset, so i = 9 with 3 ones gives 10 - 3 = 7.
        return (i + 1) - rank1(i);
    }

    /** Returns the position of the rank-th set bit (1-indexed). */
    public final int select1(int rank) {
        if (rank < 1 || rank > totalOnes) return -1;

        // The search leaves b at the last big block whose preceding count of ones is below rank,
        // which is the block holding the rank-th one.
        int lo = 0, hi = bigBlockRanks.length - 1, b = 0;
        while (lo <= hi) {
            int mid = (lo + hi) / 2;
            if (bigBlockRanks[mid] < rank) {
                b = mid;
                lo = mid + 1;
            } else {
                hi = mid - 1;
            }
        }
        int remainingRank = rank - bigBlockRanks[b];
        int startSmallBlock = b * smallBlocksPerBig;
        int endSmallBlock = Math.min(startSmallBlock + smallBlocksPerBig, smallBlockRanks.length);
        int s = 0;
        // Advances s while the next small block still starts with fewer ones than needed; with
        // ones at bits 0, 5 and 9 and rank 3, the entries 0, 2, 3 stop s at 1, leaving 1 one to
        // find from bit 8, which gives 9.
        for (int i = startSmallBlock; i < endSmallBlock - 1; i++) {
            if ((smallBlockRanks[i + 1] & 0xFF) >= remainingRank) break;
            s++;
        }
        remainingRank -= (smallBlockRanks[startSmallBlock + s] & 0xFF);
        int startBit = b * bigBlockSize + s * smallBlockSize;

        int count = 0;
        for (int i = 0; i < smallBlockSize; i++) {
            int idx = startBit + i;
            if (idx >= bits.size()) return -1;
            if (bits.get(idx) && (++count == remainingRank)) return idx;
        }
        return -1;
    }

    /** Returns the position of the rank-th unset bit (1-indexed). */
    public final int select0(int rank) {
        int zeros = bits.size() - totalOnes;
        if (rank < 1 || rank > zeros) return -1;

        int lo = 0, hi = bigBlockRanks.length - 1, b = 0;
        while (lo <= hi) {
            int mid = (lo + hi) / 2;
            // The zeros before block mid are its bit offset minus its ones, e.g. 512 - 200 = 312
            // for mid 2 with 200 ones before it.
            long zerosUpToBlock = (long) (mid * bigBlockSize) - bigBlockRanks[mid];
            if (zerosUpToBlock < rank) {
                b = mid;
                lo = mid + 1;
            } else {
                hi = mid - 1;
            }
        }
        int remainingRank = (int) (rank - ((long) (b * bigBlockSize) - bigBlockRanks[b]));
        int startSmallBlock = b * smallBlocksPerBig;
        int endSmallBlock = Math.min(startSmallBlock + smallBlocksPerBig, smallBlockRanks.length);
        int s = 0;
        for (int i = startSmallBlock; i < endSmallBlock - 1; i++) {
            // This uses the same walk as select1, but on zeros: the offset of small block i+1
            // within its big block minus that block's relative count of ones.
            long zerosUpToSmallBlock = (long) ((i - startSmallBlock + 1) * smallBlockSize) - (smallBlockRanks[i + 1] & 0xFF);
            if (zerosUpToSmallBlock >= remainingRank) break;
            s++;
        }
        remainingRank -= (int) ((long) (s * smallBlockSize) - (smallBlockRanks[startSmallBlock + s] & 0xFF));
        int startBit = b * bigBlockSize + s * smallBlockSize;

        int count = 0;
        for (int i = 0; i < smallBlockSize; i++) {
            int idx = startBit + i;
            if (idx >= bits.size()) return -1;
            if (!bits.get(idx) && (++count == remainingRank)) return idx;
        }
        return -1;
    }
}
