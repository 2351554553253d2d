/*
 * Holds a trie as bit sets plus a label array, and supports word lookup and rebuilding a word from
 * a node position. branchBits marks edge positions, and labels gives the character for each rank
 * of set bits. findMatch walks these structures from a starting position, while readReversed and
 * readForward climb parent links in a SuccinctBitVector. Label arrays of 500000 chars or more are
 * kept in a PackedCharArray, and every label lookup checks that form first. writeTo and readFrom
 * serialize branchBits, endBits and labels in that order through Java object streams.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

public final class DoubleArrayTrie {
    public BitSet branchBits;
    public char[] labels;
    public final ArrayList leafFlags;
    public final ArrayList padChars;
    public BitSet endBits;
    public final ArrayList padFlags;
    /**
     * Non-null only for large label arrays; when it is set, labels is empty and each lookup reads
     * chars[indexMap.get(rank)].
     */
    public PackedCharArray compact;

    public DoubleArrayTrie() {
        this.leafFlags = new ArrayList();
        this.branchBits = new BitSet();
        this.labels = new char[0];
        this.padChars = new ArrayList();
        this.endBits = new BitSet();
        this.padFlags = new ArrayList();
        this.leafFlags.add(Boolean.TRUE);
        this.leafFlags.add(Boolean.FALSE);
        this.padChars.add(0, ' ');
        this.padChars.add(1, ' ');
        this.padFlags.add(0, Boolean.FALSE);
        this.padFlags.add(1, Boolean.FALSE);
    }

    /**
     * A null argument throws NullPointerException through getClass.
     */
    public DoubleArrayTrie(BitSet branchBits, char[] labels, BitSet endBits) {
        this.leafFlags = new ArrayList();
        this.branchBits = new BitSet();
        this.labels = new char[0];
        this.padChars = new ArrayList();
        this.endBits = new BitSet();
        this.padFlags = new ArrayList();
        branchBits.getClass();
        labels.getClass();
        endBits.getClass();
        this.leafFlags.add(Boolean.TRUE);
        this.leafFlags.add(Boolean.FALSE);
        this.padChars.add(0, ' ');
        this.padChars.add(1, ' ');
        this.padFlags.add(0, Boolean.FALSE);
        this.padFlags.add(1, Boolean.FALSE);
        this.branchBits = branchBits;
        // Large label arrays are kept in compacted form instead of as a plain array
        if (labels.length >= 500000) {
            this.compact = ViewHelpers.buildCharIndexMap(labels);
            this.labels = new char[0];
        } else {
            this.compact = null;
            this.labels = labels;
        }
        this.endBits = endBits;
    }

    /**
     * Climbs from node to the root, appending each label and reversing at the end, so a climb
     * collecting t, a, c returns "cat". The parent of a node is select1(rank0(node)); ranks 0 and
     * 1 carry no character, and rank 0 ends the walk.
     */
    public final String readReversed(int node, SuccinctBitVector succinctBitVector) {
        succinctBitVector.getClass();
        StringBuilder sb = new StringBuilder();
        while (true) {
            int rank1 = succinctBitVector.rank1(node);
            PackedCharArray compact = this.compact;
            char label = compact != null ? ((char[]) compact.chars)[((CompressedIntArray) compact.indexMap).get(rank1)] : this.labels[rank1];
            if (rank1 > 1) {
                sb.append(label);
            }
            if (rank1 == 0) {
                return sb.reverse().toString();
            }
            node = succinctBitVector.select1(succinctBitVector.rank0(node));
        }
    }

    /**
     * Collects labels from node upward into a list, then joins the list reversed into word order.
     * The loop ends when the parent position is 0, and it returns an empty string when a parent's
     * rank1 is 0.
     */
    public final String readForward(int node, SuccinctBitVector succinctBitVector) {
        succinctBitVector.getClass();
        ArrayList arrayList = new ArrayList();
        int rank1 = succinctBitVector.rank1(node);
        if (rank1 > 1) {
            PackedCharArray compact = this.compact;
            arrayList.add(Character.valueOf(compact != null ? ((char[]) compact.chars)[((CompressedIntArray) compact.indexMap).get(rank1)] : this.labels[rank1]));
        }
        int parent = succinctBitVector.select1(succinctBitVector.rank0(node));
        while (parent != 0) {
            int parentRank = succinctBitVector.rank1(parent);
            if (parentRank > 1) {
                PackedCharArray compact = this.compact;
                arrayList.add(Character.valueOf(compact != null ? ((char[]) compact.chars)[((CompressedIntArray) compact.indexMap).get(parentRank)] : this.labels[parentRank]));
            }
            parent = succinctBitVector.select1(succinctBitVector.rank0(parent));
            if (parentRank == 0) {
                return "";
            }
        }
        List readOnly = CollectionUtils.toReadOnly(arrayList);
        return CollectionUtils.joinToString(kotlin.collections.CollectionsKt.asReversed(readOnly), "", null, null, null, 62);
    }

    /**
     * Reads branchBits, endBits, labels in the order writeTo writes them. On any exception the
     * trace is printed and rethrown as an unchecked exception. The stream is closed only on
     * success.
     */
    public final DoubleArrayTrie readFrom(ObjectInputStream objectInputStream) {
        try {
            Object readObject = objectInputStream.readObject();
            readObject.getClass();
            this.branchBits = (BitSet) readObject;
            readObject = objectInputStream.readObject();
            readObject.getClass();
            this.endBits = (BitSet) readObject;
            readObject = objectInputStream.readObject();
            readObject.getClass();
            this.labels = (char[]) readObject;
            objectInputStream.close();
        } catch (Exception e) {
            String stackTraceToString = ColorAndUiUtils.stackTraceText(e);
            System.out.println(stackTraceToString);
            throw new RuntimeException(e);
        }
        // The result is a new trie built through the constructor, so a large labels array read
        // back is compacted again.
        return new DoubleArrayTrie(this.branchBits, this.labels, this.endBits);
    }

    /**
     * Returns the position where the word's last character matched, or -1 if no match is found.
     * Each position in a run of set branchBits is a sibling whose label is indexed by the count of
     * set bits before it. A mismatch moves to the next sibling, and a match before the end
     * recurses into the child run. index must be below word.length.
     */
    public final int findMatch(char[] word, int pos, int index) {
        int countBitsBefore = BitSetUtils.countBitsBefore(this.branchBits, pos);
        while (this.branchBits.get(pos)) {
            char current = word[index];
            PackedCharArray compact = this.compact;
            if (current == (compact != null ? ((char[]) compact.chars)[((CompressedIntArray) compact.indexMap).get(countBitsBefore)] : this.labels[countBitsBefore])) {
                if (!this.endBits.get(pos) || index + 1 != word.length) {
                    int nextIndex = index + 1;
                    if (nextIndex != word.length) {
                        BitSet bits = this.branchBits;
                        int rank = BitSetUtils.countBitsBefore(bits, pos);
                        // size() is the BitSet's allocated capacity, so the scan also covers clear
                        // bits past the last set bit.
                        int size = bits.size();
                        // position of the rank-th clear bit, or -1
                        int zeroPos = 0;
                        int zeroCount = 0;
                        while (true) {
                            if (zeroPos >= size) {
                                zeroPos = -1;
                                break;
                            }
                            // Clear bits are counted from 1, so rank 2 stops at the second clear
                            // bit, and rank 0 never matches, leaving -1.
                            if (!bits.get(zeroPos) && ++zeroCount == rank) {
                                break;
                            }
                            zeroPos++;
                        }
                        int child = Objects2.findChildStart(bits, pos, zeroPos);
                        // A negative child start means the node has no children, so the rest of
                        // the word cannot match.
                        if (child < 0) {
                            return -1;
                        }
                        return findMatch(word, child, nextIndex);
                    }
                }
                return pos;
            }
            // The label rank rises with pos because every position inside the run is a set bit.
            pos++;
            countBitsBefore++;
        }
        return -1;
    }

    /**
     * Writes in the order readFrom reads. The compact form is expanded back to a plain char[] so
     * readFrom can cast it. IOException is printed, then rethrown as an unchecked exception.
     */
    public final void writeTo(ObjectOutputStream objectOutputStream) {
        try {
            char[] labels;
            objectOutputStream.writeObject(this.branchBits);
            objectOutputStream.writeObject(this.endBits);
            if (this.compact != null) {
                PackedCharArray compact = this.compact;
                CompressedIntArray compressedIntArray = (CompressedIntArray) compact.indexMap;
                int size = compressedIntArray.size;
                labels = new char[size];
                // Expands entries 0 to size-1 into a plain char[] of the length the constructor
                // compacted.
                for (int j = 0; j < size; j++) {
                    labels[j] = ((char[]) compact.chars)[compressedIntArray.get(j)];
                }
            } else {
                labels = this.labels;
            }
            objectOutputStream.writeObject(labels);
            objectOutputStream.flush();
            // Closing here means the caller cannot write anything further to the stream.
            objectOutputStream.close();
        } catch (IOException e) {
            String stackTraceToString = ColorAndUiUtils.stackTraceText(e);
            System.out.println(stackTraceToString);
            throw new RuntimeException(e);
        }
    }
}
