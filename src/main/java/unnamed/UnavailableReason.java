package unnamed;

/** Why something is unavailable (UnavailableState's reason). */
public final class UnavailableReason {
}
