package unnamed;

/** Where a PositionSnapshot's position was taken from. */
public final class Origin {
}
