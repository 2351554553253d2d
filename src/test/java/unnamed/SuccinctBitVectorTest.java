/*
 * Builds a bit set from a fixed seed and compares SuccinctBitVector's rank and select against
 * running counts. Bits below 600 are set one time in five, 600 to 1199 are all ones, and the rest
 * are coin flips, so sparse, dense and random stretches are all covered.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.BitSet;
import java.util.Random;

import org.junit.Test;

/** The rank/select index under the dictionary tries, checked against plain counting over several blocks. */
public class SuccinctBitVectorTest {

    @Test
    public void rankAndSelectMatchCounting() {
        Random random = new Random(7);
        BitSet bits = new BitSet(3000);
        for (int i = 0; i < 3000; i++) {
            // runs of ones and zeros as well as scattered bits
            if (i < 600 ? random.nextInt(5) == 0 : i < 1200 || random.nextBoolean()) {
                bits.set(i);
            }
        }
        SuccinctBitVector vector = new SuccinctBitVector(bits);
        // size() is the BitSet's word-rounded capacity, 3008 here, so the loop also checks the
        // unset tail.
        int n = bits.size();
        int ones = 0;
        int zeros = 0;
        for (int i = 0; i < n; i++) {
            if (bits.get(i)) {
                ones++;
                assertEquals("select1(" + ones + ")", i, vector.select1(ones));
            } else {
                zeros++;
                assertEquals("select0(" + zeros + ")", i, vector.select0(zeros));
            }
            // The counters are bumped before these checks, so rank counts positions up to and
            // including i.
            assertEquals("rank1(" + i + ")", ones, vector.rank1(i));
            assertEquals("rank0(" + i + ")", zeros, vector.rank0(i));
        }
        // Out-of-range queries give -1 for select and clamp rank to zero below the start and to
        // the total past the end.
        assertEquals(-1, vector.select1(ones + 1));
        assertEquals(-1, vector.select0(0));
        assertEquals(0, vector.rank1(-1));
        assertEquals(ones, vector.rank1(n + 10));
    }
}
