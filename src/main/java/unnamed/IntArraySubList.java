/*
 * Read-and-write List of boxed ints that views the half-open range [start, end) of a shared int
 * array without copying it. Index-based methods turn list positions into array positions by adding
 * start. subList builds a narrower view over the same array, so a write through set on any view
 * shows in every overlapping view and in the array. Searches and hashing scan the array range
 * directly rather than going through get.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class IntArraySubList extends AbstractList implements RandomAccess, Serializable {
    public final int[] data;
    public final int start;
    public final int end;

    /**
     * No bounds are checked here, so callers must pass start <= end, with both within data.
     */
    public IntArraySubList(int start, int end, final int[] data) {
        this.data = data;
        this.start = start;
        this.end = end;
    }

    public boolean contains(final Object o) {
        if (o instanceof Integer) {
            final int intValue = (Integer) o;
            // Linear scan of the range; a non-Integer argument, including null, is never
            // contained.
            int index = this.start;
            while (true) {
                if (index >= this.end) {
                    index = -1;
                    break;
                }
                if (this.data[index] == intValue) {
                    break;
                }
                ++index;
            }
            return index != -1;
        }
        return false;
    }

    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        boolean b = false;
        if (o instanceof IntArraySubList) {
            final IntArraySubList list = (IntArraySubList)o;
            final int size = this.size();
            if (list.size() != size) {
                return false;
            }
            int i = 0;
            // n starts at 1, so two empty ranges compare equal, and the loop stops at the first
            // differing element; other List types fall back to AbstractList's element-by-element
            // comparison.
            int n = 1;
            while (i < size) {
                n = (this.data[this.start + i] == list.data[list.start + i] ? 1 : 0);
                if (n == 0) {
                    break;
                }
                ++i;
            }
            b = (n == 1);
            return b;
        }
        return super.equals(o);
    }

    @Override
    public Object get(final int n) {
        // n is relative to the view: with start 3, get(0) reads data[3].
        CoreUtils.checkElementIndex(n, this.size());
        return this.data[this.start + n];
    }

    public int hashCode() {
        int start = this.start;
        int n = 1;
        while (start < this.end) {
            // Uses the List.hashCode formula for Integer elements, so the result agrees with other
            // lists holding the same values: [2, 3] gives 31·(31·1 + 2) + 3 = 1026.
            n = 31 * n + this.data[start];
            ++start;
        }
        return n;
    }

    public int indexOf(final Object o) {
        if (o instanceof Integer) {
            final int intValue = (Integer) o;
            int n = -1;
            for (int i = this.start; i < this.end; ++i) {
                if (this.data[i] == intValue) {
                    n = i;
                    break;
                }
            }
            if (n >= 0) {
                // Converts the array position back to a view position: with start 2 and a match at
                // data[4], the result is 2.
                return n - this.start;
            }
            return -1;
        }
        return -1;
    }

    @Override
    public boolean isEmpty() {
        // Returns false for every instance; subList returns Collections.emptyList for an empty
        // range rather than a zero-length view.
        return false;
    }

    public int lastIndexOf(final Object o) {
        if (o instanceof Integer) {
            final int intValue = (Integer) o;
            int n = -1;
            // Scans backwards, so the highest matching position wins.
            for (int i = this.end - 1; i >= this.start; --i) {
                if (this.data[i] == intValue) {
                    n = i;
                    break;
                }
            }
            if (n >= 0) {
                return n - this.start;
            }
            return -1;
        }
        return -1;
    }

    @Override
    public Object set(final int n, final Object set) {
        // A non-Integer value throws ClassCastException and null throws NullPointerException on
        // unboxing; the old value comes back boxed.
        final Integer intValue = (Integer) set;
        CoreUtils.checkElementIndex(n, this.size());
        final int[] data = this.data;
        final int n2 = this.start + n;
        final int n3 = data[n2];
        data[n2] = intValue;
        return n3;
    }

    @Override
    public int size() {
        return this.end - this.start;
    }

    public List subList(final int n, final int n2) {
        CoreUtils.checkPositionIndexes(n, n2, this.size());
        if (n != n2) {
            // Offsets are added to this view's start, so nested views stay anchored to the same
            // array: subList(1, 3) of a view starting at 5 covers data[6] and data[7].
            return new IntArraySubList(this.start + n, this.start + n2, this.data);
        }
        return Collections.emptyList();
    }

    public String toString() {
        // Reserves about five characters per element; data[start] is appended before the loop, so
        // the view is expected to hold at least one element.
        final StringBuilder sb = new StringBuilder(this.size() * 5);
        sb.append('[');
        int start = this.start;
        sb.append(this.data[start]);
        while (true) {
            ++start;
            if (start >= this.end) {
                break;
            }
            sb.append(", ");
            sb.append(this.data[start]);
        }
        sb.append(']');
        return sb.toString();
    }
}
