/*
 * Immutable key for a correction: alignment mode, correction options, keyboard mode, romaji flag
 * and a preference revision. Equality covers all five, so a new preference revision makes an
 * otherwise identical context unequal.
 */
package unnamed;

import com.obvino.core.domain.state.TenKeyQWERTYMode;

public final class ZenzCorrectionContext {
    public final Alignment mode;
    public final CandidateCorrectionOptions options;
    public final TenKeyQWERTYMode keyboardMode;
    public final boolean romajiMode;
    public final long preferenceRevision;

    public ZenzCorrectionContext(Alignment mode, CandidateCorrectionOptions options, TenKeyQWERTYMode keyboardMode, boolean romajiMode, long preferenceRevision) {
        this.mode = mode;
        this.options = options;
        this.keyboardMode = keyboardMode;
        this.romajiMode = romajiMode;
        this.preferenceRevision = preferenceRevision;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ZenzCorrectionContext)) {
            return false;
        }
        ZenzCorrectionContext zenzCorrectionContext = (ZenzCorrectionContext) other;
        // mode is compared with ==, options with equals, and keyboardMode through a null-tolerant
        // helper.
        return this.mode == zenzCorrectionContext.mode && this.options.equals(zenzCorrectionContext.options) && ObjectEquality.areEqual(this.keyboardMode, zenzCorrectionContext.keyboardMode) && this.romajiMode == zenzCorrectionContext.romajiMode && this.preferenceRevision == zenzCorrectionContext.preferenceRevision;
    }

    @Override
    public final int hashCode() {
        // hashCode calls hashCode on mode, options and keyboardMode, so all three must be
        // non-null. The fields fold with multiplier 31, and the revision's hash is added last.
        return Long.hashCode(this.preferenceRevision) + HashUtil.mixBoolean((this.keyboardMode.hashCode() + ((this.options.hashCode() + (this.mode.hashCode() * 31)) * 31)) * 31, 31, this.romajiMode);
    }

    @Override
    public final String toString() {
        Alignment alignment = this.mode;
        CandidateCorrectionOptions candidateCorrectionOptions = this.options;
        TenKeyQWERTYMode tenKeyQWERTYMode = this.keyboardMode;
        boolean z = this.romajiMode;
        long j = this.preferenceRevision;
        // The text lists all five fields in declaration order.
        StringBuilder sb = new StringBuilder("ZenzCorrectionContext(mode=");
        sb.append(alignment);
        sb.append(", options=");
        sb.append(candidateCorrectionOptions);
        sb.append(", keyboardMode=");
        sb.append(tenKeyQWERTYMode);
        sb.append(", romajiMode=");
        sb.append(z);
        sb.append(", preferenceRevision=");
        return HashCombiner.finishWithLong(sb, j, ")");
    }
}
