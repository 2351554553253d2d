/*
 * Immutable value holder for a requested keyboard type, an optional saved position with its
 * keyboard, the keyboard order list, the resolved keyboard and index, and three boolean flags.
 * equals, hashCode and toString each cover all nine fields, so two instances compare equal only
 * when every field matches.
 */
package unnamed;

import com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType;

import java.util.List;

public final class KeyboardDisplayResolution {
    public final KeyboardType requested;
    /**
     * Nullable, as is resolvedIndex: hashCode counts a null Integer as 0 and equals compares both
     * through ObjectEquality.equal.
     */
    public final Integer savedPosition;
    public final KeyboardType savedPositionKeyboard;
    public final List keyboardOrder;
    /**
     * Unlike the other object fields, hashCode dereferences this one without a null check, so it
     * must be non-null for hashing.
     */
    public final KeyboardType resolvedKeyboard;
    public final Integer resolvedIndex;
    public final boolean requestedMissingFromOrder;
    public final boolean savedPositionOutOfRange;
    public final boolean usedEmptyOrderFallback;

    public KeyboardDisplayResolution(KeyboardType requested, Integer savedPosition, KeyboardType savedPositionKeyboard, List keyboardOrder, KeyboardType resolvedKeyboard, Integer resolvedIndex, boolean requestedMissingFromOrder, boolean savedPositionOutOfRange, boolean usedEmptyOrderFallback) {
        this.requested = requested;
        this.savedPosition = savedPosition;
        this.savedPositionKeyboard = savedPositionKeyboard;
        this.keyboardOrder = keyboardOrder;
        this.resolvedKeyboard = resolvedKeyboard;
        this.resolvedIndex = resolvedIndex;
        this.requestedMissingFromOrder = requestedMissingFromOrder;
        this.savedPositionOutOfRange = savedPositionOutOfRange;
        this.usedEmptyOrderFallback = usedEmptyOrderFallback;
    }

    @Override
    public int hashCode() {
        // Running 31-multiplier chain: each field's hash is added and the total multiplied by 31,
        // with a null nullable field contributing 0.
        int result = this.requested == null ? 0 : this.requested.hashCode();
        result = result * 31 + (this.savedPosition == null ? 0 : this.savedPosition.hashCode());
        result = result * 31 + (this.savedPositionKeyboard == null ? 0 : this.savedPositionKeyboard.hashCode());
        // The keyboard order list is folded in through HashUtil.combineList, which takes the
        // already-multiplied running value.
        result = HashUtil.combineList(this.keyboardOrder, result * 31, 31);
        result = (this.resolvedKeyboard.hashCode() + result) * 31;
        result = (result + (this.resolvedIndex == null ? 0 : this.resolvedIndex.hashCode())) * 31;
        result = HashCombiner.combineBoolean(result, 31, this.requestedMissingFromOrder);
        result = HashCombiner.combineBoolean(result, 31, this.savedPositionOutOfRange);
        // The last field is added with no trailing multiply, which closes the chain.
        return Boolean.hashCode(this.usedEmptyOrderFallback) + result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof KeyboardDisplayResolution)) return false;
        KeyboardDisplayResolution o = (KeyboardDisplayResolution) other;
        // KeyboardType fields are compared by reference, while the boxed Integer and the List go
        // through ObjectEquality.equal, because two equal Integers outside the small cached range
        // can be distinct objects.
        if (this.requested != o.requested) return false;
        if (!ObjectEquality.equal(this.savedPosition, o.savedPosition)) return false;
        if (this.savedPositionKeyboard != o.savedPositionKeyboard) return false;
        if (!ObjectEquality.equal(this.keyboardOrder, o.keyboardOrder)) return false;
        if (this.resolvedKeyboard != o.resolvedKeyboard) return false;
        if (!ObjectEquality.equal(this.resolvedIndex, o.resolvedIndex)) return false;
        if (this.requestedMissingFromOrder != o.requestedMissingFromOrder) return false;
        if (this.savedPositionOutOfRange != o.savedPositionOutOfRange) return false;
        return this.usedEmptyOrderFallback == o.usedEmptyOrderFallback;
    }

    @Override
    public String toString() {
        // Fields appear in declaration order, e.g. KeyboardDisplayResolution(requested=...,
        // savedPosition=null, ..., usedEmptyOrderFallback=false).
        StringBuilder sb = new StringBuilder();
        sb.append("KeyboardDisplayResolution(");
        sb.append("requested=");
        sb.append(this.requested);
        sb.append(", ");
        sb.append("savedPosition=");
        sb.append(this.savedPosition);
        sb.append(", ");
        sb.append("savedPositionKeyboard=");
        sb.append(this.savedPositionKeyboard);
        sb.append(", ");
        sb.append("keyboardOrder=");
        sb.append(this.keyboardOrder);
        sb.append(", ");
        sb.append("resolvedKeyboard=");
        sb.append(this.resolvedKeyboard);
        sb.append(", ");
        sb.append("resolvedIndex=");
        sb.append(this.resolvedIndex);
        sb.append(", ");
        sb.append("requestedMissingFromOrder=");
        sb.append(this.requestedMissingFromOrder);
        sb.append(", ");
        sb.append("savedPositionOutOfRange=");
        sb.append(this.savedPositionOutOfRange);
        sb.append(", ");
        sb.append("usedEmptyOrderFallback=");
        sb.append(this.usedEmptyOrderFallback);
        sb.append(")");
        return sb.toString();
    }
}
