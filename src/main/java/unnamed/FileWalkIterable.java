/*
 * An iterable whose kind byte picks how iteration works. Kind 0 hands this object to
 * FileTreeIterator2, and kind 1 hands it to TextSequenceIterator. Any other kind treats source as
 * an ItemSequence and option as a Comparator, then returns an iterator over a sorted copy.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;

public final class FileWalkIterable implements ItemSequence {
    // selects which kind of iterator this instance produces
    public final byte kind;
    public final Object source;
    public final Object option;

    @Override
    public final Iterator iterator() {
        switch (kind) {
            case 0: {
                return new FileTreeIterator2(this);
            }
            case 1: {
                return new TextSequenceIterator(this);
            }
            // Drains the source eagerly into a fresh list on every iterator() call, so each
            // iteration sorts a new snapshot and leaves the source untouched.
            default: {
                ItemSequence sequence = (ItemSequence) this.source;
                ArrayList<Object> list = new ArrayList<>();
                Iterator it = sequence.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    list.add(next);
                }
                ListSorter.sortIfNeeded(list, (Comparator) this.option);
                return list.iterator();
            }
        }
    }

    public FileWalkIterable(File file) {
        this.kind = (byte) 0;
        this.source = file;
        // The File constructor always fixes kind 0 and a bottom-up walk direction.
        this.option = kotlin.io.FileWalkDirection.BOTTOM_UP;
    }

    public FileWalkIterable(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.source = obj;
        this.option = obj2;
    }
}
