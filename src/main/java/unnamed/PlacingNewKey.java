/*
 * Placement state for a new key, made of a grid span and an insert preference, with value-based
 * equality.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PlacingNewKey implements PlacementState {
    public final GridSpan span;
    public final InsertPreference policy;

    public PlacingNewKey(GridSpan span, InsertPreference policy) {
        // Only policy is null-checked, yet equals and hashCode call methods on span, so span must
        // be non-null for those calls.
        Intrinsics.checkNotNullParameter(policy, "policy");
        this.span = span;
        this.policy = policy;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof PlacingNewKey)) {
                return false;
            }
            PlacingNewKey typed = (PlacingNewKey) other;
            // span is compared with equals, while policy is compared by identity, so two states
            // match only when they hold the same policy instance.
            if (!this.span.equals(typed.span) || this.policy != typed.policy) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is span × 31 + policy, built from the same fields that equals compares.
        return this.policy.hashCode() + (this.span.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "PlacingNewKey(span=" + this.span + ", policy=" + this.policy + ")";
    }
}
