/*
 * Pairs a character with a KeyMatchType as a value: equal when both the char and the category
 * match, with category compared by reference. The hash is the category's hash plus 31 times the
 * char's hash, so equal objects hash equally.
 */
package unnamed;

/** 打字错误候选 */
public final class TypoCandidate {
    public final char ch;
    public final KeyMatchType category;

    public TypoCandidate(char ch, KeyMatchType category) {
        this.ch = ch;
        this.category = category;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TypoCandidate) {
                TypoCandidate item = (TypoCandidate) other;
                if (ch != (char) item.ch || category != item.category) {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return category.hashCode() + Character.hashCode(ch) * 31;
    }

    @Override
    public final String toString() {
        return "TypoCandidate(ch=" + ch + ", category=" + category + ')';
    }
}
