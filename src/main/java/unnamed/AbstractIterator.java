package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An iterator whose subclass finds one element at a time in computeNext: it puts the element in
 * nextValue and sets state to 1, or sets state to 2 when nothing is left. State 0 means the next
 * element has not been looked for yet; 3 means computeNext set neither, and iteration cannot go on.
 */
public abstract class AbstractIterator implements Iterator {
    public int state;
    public Object nextValue;

    public abstract void computeNext();

    @Override
    public boolean hasNext() {
        if (this.state == 3) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (this.state == 0) {
            this.state = 3;
            computeNext();
        }
        return this.state == 1;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // The element is handed out once; the following call looks for a new one.
        this.state = 0;
        Object value = this.nextValue;
        this.nextValue = null;
        return value;
    }
}
