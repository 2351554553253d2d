/*
 * Holds an integer permutation with its inverse and the Random used to grow it. withInsertions
 * returns a new, larger permutation: the old values shift up by the insert count and the new
 * values take random slots.
 */
package unnamed;

import java.util.Arrays;
import java.util.Random;

public final class RandomPermutation {
    public final int[] inverse;
    public final int[] permutation;
    public final Random random;

    public RandomPermutation() {
        this(new Random());
    }

    public RandomPermutation(Random random) {
        this(new int[0], random);
    }

    /**
     * Requires values from 0 to length minus 1. inverse then maps each value back to its index, so
     * [2,0,1] gives an inverse of [1,2,0].
     */
    public RandomPermutation(int[] iArr, Random random) {
        this.permutation = iArr;
        this.random = random;
        this.inverse = new int[iArr.length];
        for (int i = 0; i < iArr.length; i++) {
            this.inverse[iArr[i]] = i;
        }
    }

    // Inserts i new elements at random positions, shifting the existing values up by i.
    public RandomPermutation withInsertions(int i) {
        int[] iArr = new int[i];
        int[] iArr2 = new int[i];
        for (int i2 = 0; i2 < i; i2++) {
            // Each new element gets a slot in 0 to n inclusive, measured against the old array.
            // Equal slots are allowed and place the new elements side by side.
            iArr[i2] = this.random.nextInt(this.permutation.length + 1);
            // Builds iArr2 as a random ordering of 0 to i-1 by inside-out Fisher-Yates shuffling.
            int nextInt = this.random.nextInt(i2 + 1);
            iArr2[i2] = iArr2[nextInt];
            iArr2[nextInt] = i2;
        }
        // Sorted slots let one forward merge place every insertion in order.
        Arrays.sort(iArr);
        int[] iArr3 = new int[this.permutation.length + i];
        int i3 = 0;
        int i4 = 0;
        for (int i5 = 0; i5 < this.permutation.length + i; i5++) {
            // Inserts while the next slot matches the current old index; otherwise copies the next
            // old value. For example, [1,0] with i 1 and slot 1 gives [2,0,1].
            if (i4 >= i || i3 != iArr[i4]) {
                int[] iArr4 = this.permutation;
                int i6 = i3 + 1;
                iArr3[i5] = iArr4[i3];
                if (iArr3[i5] >= 0) {
                    // Old values move up by i, which leaves 0 to i-1 free for the inserted ones.
                    iArr3[i5] = iArr3[i5] + i;
                }
                i3 = i6;
            } else {
                iArr3[i5] = iArr2[i4];
                i4++;
            }
        }
        // The new Random is seeded from this one, so a seeded source repeats the same chain of
        // permutations.
        return new RandomPermutation(iArr3, new Random(this.random.nextLong()));
    }
}
