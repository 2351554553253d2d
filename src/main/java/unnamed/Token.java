/*
 * Token serves both as a calculator expression token, built from a type and its text, and as a
 * macro content token with a name and an optional argument. equals and hashCode use only name and
 * argument, so a calculator token equals a macro token with the same name and a null argument,
 * whatever its type.
 */
package unnamed;

public final class Token implements MacroBlockContent {
    public final String argument;
    public final String name;
    /** A calculator token's kind (its text is the name); null for a macro token. */
    public final TokenType type;

    /** A calculator expression token. */
    public Token(TokenType type, String text) {
        this.type = type;
        this.name = text;
        this.argument = null;
    }

    public Token(String str, String str2) {
        this.type = null;
        // A null name throws here; the calculator constructor does not check its text.
        str.getClass();
        this.name = str;
        this.argument = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Token)) {
            return false;
        }
        Token token = (Token) obj;
        return ObjectEquality.areEqual(this.name, token.name) && ObjectEquality.areEqual(this.argument, token.argument);
    }

    public final int hashCode() {
        int hashCode = this.name.hashCode() * 31;
        String str = this.argument;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    public final String toString() {
        return HashCombiner.joinParts("Token(name=", this.name, ", argument=", this.argument, ")");
    }
}
