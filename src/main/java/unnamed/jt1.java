package unnamed;

/**
 * The owner that SwitchFunction's mode-15 form (a suspend body taking a Long) captures. Nothing in
 * the first commit builds that form or reads a member of its owner, so the type has none.
 */
public final class jt1 {
}
