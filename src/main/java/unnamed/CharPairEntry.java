package unnamed;

/** An entry keyed by a pair of characters, as MessageFormatter.groupByCharacterPair groups them. */
public class CharPairEntry {
    public final char firstChar;
    public final char secondChar;

    public CharPairEntry(char firstChar, char secondChar) {
        this.firstChar = firstChar;
        this.secondChar = secondChar;
    }
}
