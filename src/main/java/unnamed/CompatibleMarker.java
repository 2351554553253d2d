/*
 * Singleton candidate selector printed as Compatible. Every CompatibleMarker equals every other,
 * and the fixed hash code stays consistent with that equality.
 */
package unnamed;

public final class CompatibleMarker extends CandidateSelector {
  public static final CompatibleMarker INSTANCE = new CompatibleMarker();

  @Override
  public final String toString() {
    return "Compatible";
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (other instanceof CompatibleMarker) {
      return true;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return 502830855;
  }
}
