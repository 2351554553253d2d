package unnamed;

/**
 * Raised by the translation client when the server answers 402; the translation flow catches it
 * and opens the membership screen.
 */
public final class MembershipRequiredException extends Exception {
    public MembershipRequiredException() {
        super();
    }
}
