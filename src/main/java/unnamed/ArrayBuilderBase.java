package unnamed;

import java.util.Arrays;

/**
 * The array that a list builder (ListBuilder) collects its elements in. Once a built list shares
 * the array (forceCopy), the next addition copies it first, so the built list never changes.
 */
public abstract class ArrayBuilderBase {
    public Object[] contents;
    public int size;
    public boolean forceCopy;

    public ArrayBuilderBase(int initialCapacity) {
        this.contents = new Object[initialCapacity];
        this.size = 0;
    }

    public abstract ArrayBuilderBase add(Object element);

    /** Appends element, growing the array by half again (at least to the needed size). */
    public final void addInternal(Object element) {
        int minCapacity = this.size + 1;
        if (this.contents.length < minCapacity) {
            int newCapacity = this.contents.length + (this.contents.length >> 1) + 1;
            this.contents = Arrays.copyOf(this.contents, Math.max(newCapacity, minCapacity));
            this.forceCopy = false;
        } else if (this.forceCopy) {
            this.contents = this.contents.clone();
            this.forceCopy = false;
        }
        this.contents[this.size++] = element;
    }
}
