package unnamed;

/** Gives access to the signed-in account of a Play services connection. */
public interface AccountAccessor {
}
