/*
 * Value object holding candidate text, a CalculationKind and an optional formula presentation.
 * equals, hashCode and toString all use those three fields, so candidates with equal fields
 * collapse in sets and maps.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class UtilityCandidate {

    public final String text;

    public final CalculationKind kind;

    public final unnamed.FormulaRender formulaPresentation;

    public UtilityCandidate(String text, CalculationKind kind, unnamed.FormulaRender formulaRender) {
        this.text = text;
        this.kind = kind;
        this.formulaPresentation = formulaRender;
    }

    @Override
    public boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UtilityCandidate)) {
            return false;
        }
        UtilityCandidate utilityCandidate = (UtilityCandidate) obj;
        // Text and presentation are compared null-safely; kind by reference identity.
        if (Intrinsics.areEqual(this.text, utilityCandidate.text) && this.kind == utilityCandidate.kind && Intrinsics.areEqual(this.formulaPresentation, utilityCandidate.formulaPresentation)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Requires non-null text and kind. The result is ((text * 31) + kind) * 31 + presentation,
        // where a null presentation counts as 0.
        int i = ((this.text.hashCode() * 31) + this.kind.hashCode()) * 31;
        FormulaRender presentation = this.formulaPresentation;
        return i + (presentation == null ? 0 : presentation.hashCode());
    }

    /**
     * For example, text "2+2" with no presentation prints as UtilityCandidate(text=2+2,
     * kind=<kind>, formulaPresentation=null).
     */
    @Override
    public java.lang.String toString() {
        java.lang.String str = this.text;
        CalculationKind candidateKind = this.kind;
        FormulaRender presentation = this.formulaPresentation;
        java.lang.StringBuilder sb = new java.lang.StringBuilder();
        sb.append("UtilityCandidate(text=");
        sb.append(str);
        sb.append(", kind=");
        sb.append(candidateKind);
        sb.append(", formulaPresentation=");
        sb.append(presentation);
        sb.append(")");
        return sb.toString();
    }
}
