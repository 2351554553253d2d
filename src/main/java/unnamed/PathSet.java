/*
 * Holds an ImmutableList built by ImmutableList.copyOf from the given list, with a shared EMPTY
 * instance backed by RegularImmutableList.EMPTY.
 */
package unnamed;

import java.util.List;

public final class PathSet {

	public static final PathSet EMPTY;
	public final ImmutableList items;

	static {
		Logger3 logger3 = ImmutableList.EMPTY_ITERATOR;
		EMPTY = new PathSet(RegularImmutableList.EMPTY);
		AndroidUtil.fieldKey(0);
		AndroidUtil.fieldKey(1);
	}

	public PathSet(List list) {
		this.items = ImmutableList.copyOf(list);
	}
}
