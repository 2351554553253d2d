package unnamed;

import java.util.regex.Pattern;

/** Checks on number text before it is parsed. */
public final class NumberStrings {
    /** Digits with an optional point (at least one digit), then an optional exponent: "12", "1.5", ".5", "2e-3". */
    private static final Pattern NUMBER = Pattern.compile("(?:\\d+\\.?\\d*|\\.\\d+)(?:[eE][+-]?\\d+)?");

    private NumberStrings() {
    }

    public static boolean isValidNumber(String text) {
        return NUMBER.matcher(text).matches();
    }
}
