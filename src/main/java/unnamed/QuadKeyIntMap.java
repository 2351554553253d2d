/*
 * Deduplicating table for small integer tuples that keeps the lowest scores. putIfBetter serves
 * mode 0 and putWithSixKeys serves mode 1; an instance must stick to one, because they cast
 * slotCounts to different array types. Both probe linearly from a hashed start masked by length
 * minus one, treat a slot as live only when its stamp equals generation, and double the table and
 * reinsert live entries when the load would reach 60%. The constructor allocates no arrays, so
 * they must be assigned, with a power-of-two length that the masking relies on, before the first
 * put.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import kotlin.collections.IntIterator;
import kotlin.collections.ArraysKt;

// Open-addressing map. Mode 0 keys on four ints and keeps up to four value/score pairs per key,
// with stamps marking live slots and slotCounts (byte[]) holding the pair counts.
// Mode 1 keys on six ints (the last two in values and scores), keeps one score in stamps,
// and uses slotCounts (int[]) as the live-slot stamps.
public final class QuadKeyIntMap {
   public int[] keyA;
   public int[] keyB;
   public int[] keyC;
   public int[] keyD;
   public int[] values;
   public int[] scores;
   public int[] stamps;
   /**
    * A slot counts as live only when its stamp equals this value, so incrementing it empties every
    * slot at once.
    */
   public int generation;
   public int size;
   public Object slotCounts;
   public final byte mode;

   public QuadKeyIntMap(byte mode) {
      this.mode = mode;
   }

   // Drops all entries by moving to a new generation.
   public final void clear() {
      switch (this.mode) {
      case 0:
         this.size = 0;
         // When generation wraps to 0, old stamps could match the new value, so stamps are zeroed
         // and counting restarts at 1; zero is never a live stamp because fresh arrays are
         // zero-filled.
         if (++this.generation == 0) {
            int[] stamps = this.stamps;
            Arrays.fill(stamps, 0, stamps.length, 0);
            this.generation = 1;
         }
         return;
      default:
         this.size = 0;
         if (++this.generation == 0) {
            // Same wrap-around handling for mode 1, whose live-slot stamps are kept in slotCounts.
            SetUtils.fillZero((int[]) this.slotCounts);
            this.generation = 1;
         }
         return;
      }
   }

   /**
    * Returns either the slot holding the four-int key or the first non-live slot on its probe
    * path, and callers tell the two apart by that slot's stamp. The growth check in putIfBetter
    * keeps at least one slot free, so the loop ends.
    */
   public int findSlot(int key1, int key2, int key3, int key4) {
      int hash = ((key1 * 31 + key2) * 31 + key3) * 31 + key4;
      // Folds the high hash bits into the low ones, since only the low bits survive the mask.
      int slot = hash ^ hash >>> 16;
      int length = this.stamps.length;

      while (true) {
         // The mask is length minus one, so the slot wraps to 0 after the last index; length is
         // reset to the full array length at the bottom of each turn.
         length--;
         slot &= length;
         int[] stamps = this.stamps;
         if (stamps[slot] != this.generation || this.keyA[slot] == key1 && this.keyB[slot] == key2
               && this.keyC[slot] == key3 && this.keyD[slot] == key4) {
            return slot;
         }

         slot++;
         length = stamps.length;
      }
   }

   // Stores the value with its score, keeping at most four pairs per key and replacing the worst score.
   public boolean putIfBetter(int key1, int key2, int key3, int key4, int value, int score) {
      // Example: with 16 slots, growth needs (size+1)*10 >= 96, so an insert at size 9 (giving
      // 100) doubles the table to 32 slots, while one at size 8 (giving 90) does not.
      int threshold = (this.size + 1) * 10;
      int[] oldStamps = this.stamps;
      if (threshold >= oldStamps.length * 6) {
         int[] oldKeyA = this.keyA;
         int[] oldKeyB = this.keyB;
         int[] oldKeyC = this.keyC;
         int[] oldKeyD = this.keyD;
         int[] oldValues = this.values;
         int[] oldScores = this.scores;
         byte[] oldCounts = (byte[]) this.slotCounts;
         int oldGeneration = this.generation;
         int length = oldKeyA.length;
         int newLength = length * 2;
         this.keyA = new int[newLength];
         this.keyB = new int[newLength];
         this.keyC = new int[newLength];
         this.keyD = new int[newLength];
         // Each slot owns four consecutive pair positions, so the pair arrays need newLength*4
         // entries, which equals length*8.
         int pairLength = length * 8;
         this.values = new int[pairLength];
         this.scores = new int[pairLength];
         this.slotCounts = new byte[newLength];
         this.stamps = new int[newLength];
         this.generation = 1;
         this.size = 0;
         // Reinsertion goes through putIfBetter itself; the doubled table stays under half full,
         // so the growth check does not fire again while it runs.
         Iterator iterator = ArraysKt.getIndices(oldStamps).iterator();

         while (iterator.hasNext()) {
            int oldSlot = ((IntIterator) iterator).nextInt();
            if (oldStamps[oldSlot] == oldGeneration) {
               int base = oldSlot * 4;
               byte count = oldCounts[oldSlot];
               for (int n = 0; n < count; n++) {
                  int pair = base + n;
                  this.putIfBetter(oldKeyA[oldSlot], oldKeyB[oldSlot], oldKeyC[oldSlot], oldKeyD[oldSlot],
                        oldValues[pair], oldScores[pair]);
               }
            }
         }
      }

      int slot = this.findSlot(key1, key2, key3, key4);
      int[] stamps = this.stamps;
      // A non-live slot means the key is new, so it is claimed with this single pair and counted
      // in size.
      if (stamps[slot] != this.generation) {
         stamps[slot] = this.generation;
         this.keyA[slot] = key1;
         this.keyB[slot] = key2;
         this.keyC[slot] = key3;
         this.keyD[slot] = key4;
         ((byte[]) this.slotCounts)[slot] = 1;
         this.values[slot * 4] = value;
         this.scores[slot * 4] = score;
         this.size++;
         return true;
      }

      int base = slot * 4;
      byte count = ((byte[]) this.slotCounts)[slot];
      int n = 0;
      // If this value is already stored, its score is only lowered; an equal or higher score
      // leaves the entry unchanged and returns false.
      while (n < count) {
         int pair = base + n;
         if (this.values[pair] != value) {
            n++;
            continue;
         }

         if (score < this.scores[pair]) {
            this.scores[pair] = score;
            return true;
         }

         return false;
      }

      // With fewer than four pairs, the new value is appended without any score comparison.
      if (count < 4) {
         int pair = base + count;
         this.values[pair] = value;
         this.scores[pair] = score;
         ((byte[]) this.slotCounts)[slot] = (byte) (count + 1);
         return true;
      }

      // With four pairs, finds the highest score, keeping the first on ties, and replaces it only
      // with a strictly lower one. Example: scores 5, 9, 7, 9 pick index 1; score 8 replaces it,
      // while score 9 returns false.
      int worst = 0;
      for (int candidate = 1; candidate < 4; candidate++) {
         if (this.scores[base + candidate] > this.scores[base + worst]) {
            worst = candidate;
         }
      }

      int pair = base + worst;
      if (score >= this.scores[pair]) {
         return false;
      }

      this.values[pair] = value;
      this.scores[pair] = score;
      return true;
   }

   // Stores the score for the six-int key when it is lower than the stored one.
   public boolean putWithSixKeys(int key1, int key2, int key3, int key4, int key5, int key6, int score) {
      int threshold = (this.size + 1) * 10;
      int[] oldStamps = (int[]) this.slotCounts;
      // Uses the same 60% growth rule as putIfBetter, but measures the table by the int[] stamps
      // in slotCounts.
      if (threshold >= oldStamps.length * 6) {
         int[] oldKeyA = this.keyA;
         int[] oldKeyB = this.keyB;
         int[] oldKeyC = this.keyC;
         int[] oldKeyD = this.keyD;
         int[] oldValues = this.values;
         int[] oldScores = this.scores;
         int[] oldStored = this.stamps;
         int oldGeneration = this.generation;
         int newLength = oldKeyA.length * 2;
         this.keyA = new int[newLength];
         this.keyB = new int[newLength];
         this.keyC = new int[newLength];
         this.keyD = new int[newLength];
         this.values = new int[newLength];
         this.scores = new int[newLength];
         this.stamps = new int[newLength];
         this.slotCounts = new int[newLength];
         this.generation = 1;
         this.size = 0;
         Iterator iterator = ArraysKt.getIndices(oldStamps).iterator();

         while (iterator.hasNext()) {
            int oldSlot = ((IntIterator) iterator).nextInt();
            if (oldStamps[oldSlot] == oldGeneration) {
               // Old values and scores go back in as key5 and key6, and the old stored score from
               // stamps goes back in as the score, matching how this mode uses the fields.
               this.putWithSixKeys(oldKeyA[oldSlot], oldKeyB[oldSlot], oldKeyC[oldSlot], oldKeyD[oldSlot],
                     oldValues[oldSlot], oldScores[oldSlot], oldStored[oldSlot]);
            }
         }
      }

      // Same hash-and-probe scheme as findSlot, extended to six ints and checking liveness in
      // slotCounts.
      int hash = ((((key1 * 31 + key2) * 31 + key3) * 31 + key4) * 31 + key5) * 31 + key6;
      int slot = hash ^ hash >>> 16;
      int length = ((int[]) this.slotCounts).length;
      int[] slotStamps;
      int current;

      while (true) {
         length--;
         slot &= length;
         slotStamps = (int[]) this.slotCounts;
         int stamp = slotStamps[slot];
         current = this.generation;
         if (stamp != current) {
            break;
         }

         if (this.keyA[slot] == key1 && this.keyB[slot] == key2 && this.keyC[slot] == key3 && this.keyD[slot] == key4
               && this.scores[slot] == key6 && this.values[slot] == key5) {
            int[] stored = this.stamps;
            // A matching key only has its score lowered; a score that is not strictly lower
            // returns false.
            if (score >= stored[slot]) {
               return false;
            }

            stored[slot] = score;
            return true;
         }

         slot++;
         length = slotStamps.length;
      }

      // Reached only at a non-live slot, so the six-int key is new and is stored together with its
      // score.
      slotStamps[slot] = current;
      this.keyA[slot] = key1;
      this.keyB[slot] = key2;
      this.keyC[slot] = key3;
      this.keyD[slot] = key4;
      this.values[slot] = key5;
      this.scores[slot] = key6;
      this.stamps[slot] = score;
      this.size++;
      return true;
   }
}
