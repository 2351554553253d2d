package unnamed;

import java.util.regex.Pattern;

/**
 * A unit id such as "length.cm": a category and a unit name, each of lower-case letters, digits
 * and underscores, joined by a dot. Two keys are equal when their ids are.
 */
public final class NameKey {
    private static final Pattern FORMAT = Pattern.compile("[a-z0-9_]+\\.[a-z0-9_]+");

    public final String value;

    public NameKey(String value) {
        this.value = value;
    }

    /** Throws IllegalArgumentException for an id that does not have the unit id form. */
    public static void validate(String id) {
        if (id == null || !FORMAT.matcher(id).matches()) {
            throw new IllegalArgumentException("Invalid unit id: " + id);
        }
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof NameKey && value.equals(((NameKey) obj).value));
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
