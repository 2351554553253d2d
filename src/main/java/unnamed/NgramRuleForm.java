/*
 * Value object pairing an optional id with a list of nodes and an integer adjustment. equals,
 * hashCode and toString all cover all three fields.
 */
package unnamed;

import java.util.ArrayList;

public final class NgramRuleForm {
    /**
     * May be null; hashCode maps a null id to 0.
     */
    public final Integer id;
    /**
     * Raw list compared with ArrayList.equals, which is order-sensitive. It must be non-null,
     * since equals and hashCode call methods on it.
     */
    public final ArrayList nodes;
    public final int adjustment;

    public NgramRuleForm(Integer id, ArrayList nodes, int adjustment) {
        this.id = id;
        this.nodes = nodes;
        this.adjustment = adjustment;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NgramRuleForm)) return false;
        NgramRuleForm obj = (NgramRuleForm) other;
        if (!ObjectEquality.areEqual(this.id, obj.id)) return false;
        if (!this.nodes.equals(obj.nodes)) return false;
        if (this.adjustment != obj.adjustment) return false;
        return true;
    }

    @Override
    public int hashCode() {
        Integer id = this.id;
        // Computes (idHash * 31 + nodesHash) * 31 + adjustment. For example, a null id, an empty
        // list (hash 1) and an adjustment of 5 give (0 + 1) * 31 + 5 = 36.
        return Integer.hashCode(this.adjustment) + ((this.nodes.hashCode() + ((id == null ? 0 : id.hashCode()) * 31)) * 31);
    }

    @Override
    public String toString() {
        Integer id = this.id;
        ArrayList nodes = this.nodes;
        int adjustment = this.adjustment;
        StringBuilder sb = new StringBuilder("NgramRuleForm(id=");
        sb.append(id);
        sb.append(", nodes=");
        sb.append(nodes);
        sb.append(", adjustment=");
        return StringFormatter.appendIntAndFinish(sb, adjustment, ")");
    }
}
