/*
 * Value made of three ItemTripleHolder parts with field-wise equality. An adjustment of -2000
 * appears only as a constant in hashCode and toString, not as a field, so every instance has the
 * same value.
 */
package unnamed;

public final class ThreeNodeRule {
    public final ItemTripleHolder first;
    public final ItemTripleHolder second;
    public final ItemTripleHolder third;

    public ThreeNodeRule(ItemTripleHolder itemTripleHolder, ItemTripleHolder itemTripleHolder2, ItemTripleHolder itemTripleHolder3) {
        this.first = itemTripleHolder;
        this.second = itemTripleHolder2;
        this.third = itemTripleHolder3;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ThreeNodeRule) && this.first.equals(((ThreeNodeRule) obj).first) && this.second.equals(((ThreeNodeRule) obj).second) && this.third.equals(((ThreeNodeRule) obj).third);
    }

    public final int hashCode() {
        // Integer.hashCode(-2000) is -2000, added after the usual 31-multiplier combine; for
        // example, part hashes 1, 2 and 3 give ((1*31 + 2)*31 + 3)*31 = 31806, minus 2000 = 29806.
        return Integer.hashCode(-2000) + ((this.third.hashCode() + ((this.second.hashCode() + (this.first.hashCode() * 31)) * 31)) * 31);
    }

    public final String toString() {
        ItemTripleHolder itemTripleHolder = this.first;
        ItemTripleHolder itemTripleHolder2 = this.second;
        ItemTripleHolder itemTripleHolder3 = this.third;
        return "ThreeNodeRule(first=" + itemTripleHolder + ", second=" + itemTripleHolder2 + ", third=" + itemTripleHolder3 + ", adjustment=-2000)";
    }
}
