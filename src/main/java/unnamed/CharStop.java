/*
 * Wraps one char as a text stop with value equality, so two stops holding the same character are
 * equal and hash alike.
 */
package unnamed;

public final class CharStop implements TextStop {
    public final char character;

    public CharStop(char c2) {
        this.character = c2;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof CharStop) && this.character == ((CharStop) obj).character;
        }
        return true;
    }

    public final int hashCode() {
        // The hash comes from the char alone, matching equals.
        return Character.hashCode(this.character);
    }

    public final String toString() {
        return "CharStop(char=" + this.character + ")";
    }
}
