package unnamed;

import android.view.ViewGroup;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Walks a source in order, chosen by kind: 3 walks the children of a view group, any other kind
 * the elements of a list by index.
 */
public final class EnumEntryIterator implements Iterator {
    public final Object source;
    public final byte kind;
    public int index;

    public EnumEntryIterator(Object source, byte kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public final boolean hasNext() {
        if (this.kind == 3) {
            return this.index < ((ViewGroup) this.source).getChildCount();
        }
        return this.index < ((List) this.source).size();
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int current = this.index++;
        if (this.kind == 3) {
            return ((ViewGroup) this.source).getChildAt(current);
        }
        return ((List) this.source).get(current);
    }
}
