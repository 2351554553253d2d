package unnamed;

import java.util.Objects;

/**
 * One word of a conversion lattice: its surface text ("BOS" and "EOS" mark the ends), its
 * connection ids, its cost, the input position it starts at and whether it is a dictionary word.
 */
public final class ConversionNode {
    public final String text;
    public final short leftId;
    public final short rightId;
    public final int cost;
    public final int index;
    public final NodeStatus status;

    public ConversionNode(String text, short leftId, short rightId, int cost, int index, NodeStatus status) {
        this.text = text;
        this.leftId = leftId;
        this.rightId = rightId;
        this.cost = cost;
        this.index = index;
        this.status = status;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConversionNode)) {
            return false;
        }
        ConversionNode other = (ConversionNode) obj;
        return text.equals(other.text) && leftId == other.leftId && rightId == other.rightId && cost == other.cost
                && index == other.index && status == other.status;
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, leftId, rightId, cost, index, status);
    }

    @Override
    public String toString() {
        return "ConversionNode(text=" + text + ", leftId=" + leftId + ", rightId=" + rightId + ", cost=" + cost
                + ", index=" + index + ", status=" + status + ")";
    }
}
