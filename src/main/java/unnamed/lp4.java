package unnamed;

/** The object a ContentWrapper of kind 9 holds. */
public interface lp4 {
}
