package unnamed;

/** The owner that MultiRoleAdapter's kind 27 keeps as its first value; no member of it is called. */
public interface SessionOwner {
}
