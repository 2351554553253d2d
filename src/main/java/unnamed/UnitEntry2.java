package unnamed;

/**
 * One kana spelling of a Japanese number part: the text matched, whether it is a digit, a place
 * within a group (十, 百, 千) or a group place (万, 億, 兆), its value, and the digit count of that
 * value (1 for digits, 5 for 万).
 */
public final class UnitEntry2 {
    public final String text;
    public final UnitType type;
    public final long value;
    public final byte digitCount;

    public UnitEntry2(String text, UnitType type, long value, byte digitCount) {
        this.text = text;
        this.type = type;
        this.value = value;
        this.digitCount = digitCount;
    }
}
