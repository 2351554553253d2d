package unnamed;

/** The value that a Provider2 gives; the first commit calls none of its members. */
public interface ProvidedValue {
}
