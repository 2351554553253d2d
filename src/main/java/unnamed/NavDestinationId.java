/*
 * Value pairing a navigation destination id with an optional highlight preference key. Equality
 * and hashing use both fields, and the string form labels it NavDestination.
 */
package unnamed;

public final class NavDestinationId extends CommonUtils {
	public final int destinationId;
	public final String highlightPreferenceKey;

	public NavDestinationId(int destinationId, String highlightPreferenceKey) {
		this.destinationId = destinationId;
		this.highlightPreferenceKey = highlightPreferenceKey;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof NavDestinationId)) {
			return false;
		}
		NavDestinationId destination = (NavDestinationId) obj;
		if (this.destinationId != destination.destinationId) {
			return false;
		}
		if (!ObjectEquality.areEqual(this.highlightPreferenceKey, destination.highlightPreferenceKey)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		int id = Integer.hashCode(this.destinationId) * 31;
		String str = this.highlightPreferenceKey;
		// A null key contributes 0, so the hash depends only on the id then.
		int result = id + (str == null ? 0 : str.hashCode());
		return result;
	}

	@Override
	public final String toString() {
		return "NavDestination(destinationId=" + this.destinationId + ", highlightPreferenceKey=" + this.highlightPreferenceKey + ")";
	}
}
