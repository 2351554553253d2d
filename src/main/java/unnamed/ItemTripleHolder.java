package unnamed;

/**
 * One node of a connection rule: the word and the left and right part-of-speech ids it must
 * have. A null field matches any node.
 */
public final class ItemTripleHolder {
    public final String key;
    public final Integer leftId;
    public final Integer rightId;

    public ItemTripleHolder(String key, Integer leftId, Integer rightId) {
        this.key = key;
        this.leftId = leftId;
        this.rightId = rightId;
    }

    /**
     * A node given by its word only: bit 2 of defaults leaves the left id open and bit 4 the right
     * id, and the rules below give no ids, so both are open.
     */
    public ItemTripleHolder(String key, int defaults) {
        this(key, (Integer) null, (Integer) null);
    }

    public final String getWord() {
        return this.key;
    }

    public final Integer getLeftId() {
        return this.leftId;
    }

    public final Integer getRightId() {
        return this.rightId;
    }

    public final boolean matches(ConversionNode node) {
        return (this.key == null || this.key.equals(node.text))
                && (this.leftId == null || this.leftId == node.leftId)
                && (this.rightId == null || this.rightId == node.rightId);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ItemTripleHolder)) {
            return false;
        }
        ItemTripleHolder that = (ItemTripleHolder) other;
        return ObjectEquality.areEqual(this.key, that.key) && ObjectEquality.areEqual(this.leftId, that.leftId)
                && ObjectEquality.areEqual(this.rightId, that.rightId);
    }

    @Override
    public final int hashCode() {
        int hash = this.key == null ? 0 : this.key.hashCode();
        hash = hash * 31 + (this.leftId == null ? 0 : this.leftId.hashCode());
        return hash * 31 + (this.rightId == null ? 0 : this.rightId.hashCode());
    }

    @Override
    public final String toString() {
        return "ItemTripleHolder(key=" + this.key + ", leftId=" + this.leftId + ", rightId=" + this.rightId + ")";
    }
}
