/*
 * Value holding a single backend preference string, with equality, hash and toString all based on
 * it.
 */
package unnamed;

public final class LoadingState implements CoroutineScopeRef {
    public final String backendPreference;

    public LoadingState(String backendPreference) {
        // Throws NullPointerException for null, so the field is never null and hashCode can call
        // it directly.
        backendPreference.getClass();
        this.backendPreference = backendPreference;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadingState)) {
            return false;
        }
        if (!Objects2.areEqual(this.backendPreference, ((LoadingState) obj).backendPreference)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.backendPreference.hashCode();
    }

    @Override
    public final String toString() {
        return StringFormatter.join("Loading(backendPreference=", this.backendPreference, ")");
    }
}
