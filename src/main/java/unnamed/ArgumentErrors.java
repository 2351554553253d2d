package unnamed;

/** Throws IllegalArgumentException for a rejected argument. */
public final class ArgumentErrors {
    private ArgumentErrors() {
    }

    public static void failInvalidArgument() {
        throw new IllegalArgumentException();
    }

    /** The message is the four parts followed by the character last. */
    public static void failWithMessage(String first, String second, String third, String fourth, int last) {
        throw new IllegalArgumentException(first + second + third + fourth + (char) last);
    }
}
