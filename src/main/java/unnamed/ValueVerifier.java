package unnamed;

/** Tells whether a number is a known value of an enum field of a generated message. */
public interface ValueVerifier {
    /** For an enum field that takes any number. */
    ValueVerifier DEFAULT = number -> true;

    boolean isInRange(int number);
}
