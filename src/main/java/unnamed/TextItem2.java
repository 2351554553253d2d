package unnamed;

import java.util.Objects;

/** A text run of a laid-out formula, drawn with its baseline start at (x, y). */
public final class TextItem2 implements DrawOp {
    public final String text;
    public final float x;
    public final float y;
    public final float size;
    public final boolean bold;

    public TextItem2(String text, float x, float y, float size, boolean bold) {
        this.text = text;
        this.x = x;
        this.y = y;
        this.size = size;
        this.bold = bold;
    }

    /**
     * A copy at (x, y). Bits of keep (1 text, 2 x, 4 y, 8 size, 16 bold) keep this item's value;
     * a cleared x or y bit takes the given coordinate, and a cleared bold bit makes the copy bold.
     */
    public static TextItem2 copy(TextItem2 item, float x, float y, int keep) {
        return new TextItem2(item.text, (keep & 2) != 0 ? item.x : x, (keep & 4) != 0 ? item.y : y, item.size,
                (keep & 16) != 0 ? item.bold : true);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextItem2)) {
            return false;
        }
        TextItem2 other = (TextItem2) obj;
        return text.equals(other.text) && Float.compare(x, other.x) == 0 && Float.compare(y, other.y) == 0
                && Float.compare(size, other.size) == 0 && bold == other.bold;
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, x, y, size, bold);
    }
}
