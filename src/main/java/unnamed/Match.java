package unnamed;

/**
 * A match of a regular expression over an input (RegexMatchResult); no members are called through
 * this type.
 */
public interface Match {
}
