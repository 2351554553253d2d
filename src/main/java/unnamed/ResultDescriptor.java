package unnamed;

/** Describes the result of a ResultProvider; the first commit calls none of its members. */
public interface ResultDescriptor {
}
