/*
 * Immutable record of a name, a character and a kind byte, with an optional index.
 */
package unnamed;

public final class Symbol {
    public final String name;
    public final char character;
    public final byte kind;
    public final int index;
    public Symbol(String name, int character, int kind) {
        this.name = name;
        // The casts keep only the low 16 bits of character and the low 8 bits of kind; for
        // example, kind 300 becomes 44.
        this.character = (char) character;
        this.kind = (byte) kind;
        // -1 marks that no index was given.
        index=-1;
    }
    public Symbol(String name, int character, int kind,int index) {
        this.name = name;
        this.character = (char) character;
        this.kind = (byte) kind;
        this.index = index;
    }
}
