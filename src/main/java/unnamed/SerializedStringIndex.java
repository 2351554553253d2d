/*
 * Contract for converting between entry indexes and long offsets, listing the entries at an
 * offset, and counting entries.
 */
package unnamed;

import java.util.List;

public interface SerializedStringIndex {
    int getIndexForOffset(long offset);

    long getOffsetForIndex(int index);

    List getEntriesAt(long offset);

    int getCount();
}
