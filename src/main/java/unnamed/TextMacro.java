/*
 * Immutable text macro with an id, name, optional reading, body text and enabled flag. equals
 * compares all five fields and tolerates null in any text field. hashCode calls hashCode on name
 * and body directly, so those two must be non-null for hashing.
 */
package unnamed;

public final class TextMacro {
    public final long id;
    public final String name;
    public final String reading;
    public final String body;
    public final boolean enabled;

    public TextMacro(long id, String name, String reading, String body, boolean enabled) {
        super();
        this.id = id;
        this.name = name;
        this.reading = reading;
        this.body = body;
        this.enabled = enabled;
    }

    // A set bit in mask replaces reading with null (4) or enabled with true (16).
    public TextMacro(int mask, String name, String reading, String body, boolean enabled) {
        // The id is always 0. Mask 20 sets both bits, giving a null reading and enabled true
        // whatever was passed in.
        this(0L, name, (mask & 4) != 0 ? null : reading, body, (mask & 16) != 0 ? true : enabled);
    }

    // A set bit in mask keeps the macro's own id (1), name (2) or reading (4).
    public static TextMacro copy(TextMacro macro, long id, String name, String reading, int mask) {
        // With mask 3 the copy keeps the macro's id and name and takes the given reading; body and
        // enabled always come from the macro.
        long newId = (mask & 1) != 0 ? macro.id : id;
        String newName = (mask & 2) != 0 ? macro.name : name;
        String newReading = (mask & 4) != 0 ? macro.reading : reading;
        String body = macro.body;
        boolean enabled = macro.enabled;
        return new TextMacro(newId, newName, newReading, body, enabled);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TextMacro)) {
            return false;
        } else {
            TextMacro macro = (TextMacro)other;
            if (this.id != macro.id) {
                return false;
            } else if (!ObjectEquality.areEqual(this.name, macro.name)) {
                return false;
            } else if (!ObjectEquality.areEqual(this.reading, macro.reading)) {
                return false;
            } else if (!ObjectEquality.areEqual(this.body, macro.body)) {
                return false;
            } else {
                return this.enabled == macro.enabled;
            }
        }
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(this.id);
        String text = this.name;
        int readingHash = 0;
        // Each step multiplies by 31 before adding the next field, and a null reading adds 0.
        int nameResult = (result * 31 + text.hashCode()) * 31;
        text = this.reading;
        if (text != null) {
            readingHash = text.hashCode();
        }

        result = (nameResult + readingHash) * 31;
        text = this.body;
        return (result + text.hashCode()) * 31 + Boolean.hashCode(this.enabled);
    }

    @Override
    public String toString() {
        return "TextMacro(id=" + this.id + ", name=" + this.name + ", reading=" + this.reading + ", body=" + this.body + ", enabled=" + this.enabled + ')';
    }
}
