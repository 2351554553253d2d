/*
 * Walks an ArrayMap by position, and the iterator is also the Map.Entry for the current position:
 * next() moves index forward and returns this, so getKey, getValue, setValue, equals and hashCode
 * all read the map at index. The valid flag is set by next() and cleared by remove(). While valid
 * is false, every entry method reports an illegal-state error, so an entry cannot be used before
 * the first next() or after a removal. remove() deletes at index and then moves index and last
 * back by one, so the following next() lands on the element that shifted into the gap.
 */
package unnamed;

import androidx.collection.ArrayMap;

import java.util.Iterator;
import java.util.Map;

/**
 * An entry iterator for {@link ArrayMap}.
 */
public final class ArrayMapEntryIterator implements Iterator, Map.Entry {
	public boolean valid;
	public final ArrayMap map;
	public int last;
	public int index;

	public ArrayMapEntryIterator(ArrayMap map) {
		this.map = map;
		// last is the highest position still to visit. An empty map gives -1, so hasNext() is
		// false at once.
		last = this.map.size() - 1;
		index = -1;
	}

	@Override
	public boolean hasNext() {
		return index < last;
	}

	@Override
	public Object next() {
		if (hasNext()) {
			index++;
			valid = true;
			return this;
		}
		ErrorReporter.throwNoSuchElement();
		return null;
	}

	@Override
	public void remove() {
		if (valid) {
			map.removeAt(index);
			// With index 2 removed from five elements, index becomes 1 and last becomes 3. The
			// next call reads position 2 again, which now holds the former position 3.
			index--;
			last--;
			valid = false;
		} else {
			Failures.throwIllegalState();
		}
	}

	@Override
	public Object getKey() {
		if (valid) {
			return map.keyAt(index);
		}
		ErrorReporter.throwIllegalState("This container does not support retaining Map.Entry objects");
		return null;
	}

	@Override
	public Object getValue() {
		if (valid) {
			return map.valueAt(index);
		}
		ErrorReporter.throwIllegalState("This container does not support retaining Map.Entry objects");
		return null;
	}

	@Override
	public Object setValue(Object object) {
		if (valid) {
			return map.setValueAt(index, object);
		}
		ErrorReporter.throwIllegalState("This container does not support retaining Map.Entry objects");
		return null;
	}

	@Override
	public String toString() {
		return getKey() + "=" + getValue();
	}

	@Override
	public boolean equals(Object o) {
		if (valid) {
			if (o instanceof Map.Entry<?, ?> entry) {
                return ObjectEquality.areEqual(entry.getKey(), map.keyAt(index))
                        && ObjectEquality.areEqual(entry.getValue(), map.valueAt(index));
			}
			return false;
		}
		ErrorReporter.throwIllegalState("This container does not support retaining Map.Entry objects");
		return false;
	}

	@Override
	public int hashCode() {
		if (valid) {
			Object key = map.keyAt(index);
			Object value = map.valueAt(index);
			return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
		}
		ErrorReporter.throwIllegalState("This container does not support retaining Map.Entry objects");
		return 0;
	}
}
