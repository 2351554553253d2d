/*
 * Collects non-null elements into the base class's growable array and turns them into an
 * ImmutableList. build picks one of three results by size: the shared empty list, a one-element
 * list, or a list built over the backing array itself.
 */
package unnamed;

import java.util.Objects;

public final class ListBuilder extends ArrayBuilderBase {

    public ListBuilder(int initialCapacity) {
        super(initialCapacity);
    }

    @Override
    public final ArrayBuilderBase add(Object t) {
        // getClass() throws NullPointerException for a null element before anything is stored, so
        // the array never holds null.
        t.getClass();
        addInternal(t);
        return this;
    }

    public final ImmutableList build() {
        if (this.size == 0) {
            return RegularImmutableList.EMPTY;
        }
        Object[] objArr = this.contents;
        if (this.size == 1) {
            Object obj = objArr[0];
            Objects.requireNonNull(obj);
            return ImmutableList.of(obj);
        }
        // The size argument limits the list to the filled slots, because the array may be longer
        // than size. The size is then read back from the list.
        ImmutableList list = ImmutableList.ofTrusted(this.size, objArr);
        this.size = list.size();
        // The backing array is now shared with the list
        this.forceCopy = true;
        return list;
    }
}
