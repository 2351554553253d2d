/*
 * Immutable color set for the candidate panel: background, candidate, text, pressed, selection,
 * selection text and icon colors as ints, plus a cupertinoClassic flag. The eight-int constructor
 * derives the icon color from a mask and always leaves cupertinoClassic false. The other
 * constructor sets every field directly. Equality and hashing use all eight fields.
 */
package unnamed;

public final class CandidatePanelColors {
    public final int background;
    public final int candidate;
    public final int text;
    public final int pressed;
    public final int selection;
    public final int selectionText;
    public final int icon;
    public final boolean cupertinoClassic;

    // The icon color falls back to the text color when bit 0x40 of the mask is set
    public CandidatePanelColors(int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        // Example: with mask 0x41 the icon equals the third argument and the seventh is ignored;
        // with mask 0x01 the seventh is kept. No other mask bit is read, and the flag is fixed to
        // false.
        this(i, i2, i3, i4, i5, i6, (i8 & 0x40) != 0 ? i3 : i7, false);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CandidatePanelColors)) {
            return false;
        }
        CandidatePanelColors candidatePanelColors = (CandidatePanelColors) other;
        return this.background == candidatePanelColors.background && this.candidate == candidatePanelColors.candidate && this.text == candidatePanelColors.text && this.pressed == candidatePanelColors.pressed && this.selection == candidatePanelColors.selection && this.selectionText == candidatePanelColors.selectionText && this.icon == candidatePanelColors.icon && this.cupertinoClassic == candidatePanelColors.cupertinoClassic;
    }

    @Override
    public final int hashCode() {
        // Each int is folded with multiplier 31 in declaration order, starting from background,
        // and the flag's hash is added last.
        return Boolean.hashCode(this.cupertinoClassic) + HashCombiner.mixInt(this.icon, HashCombiner.mixInt(this.selectionText, HashCombiner.mixInt(this.selection, HashCombiner.mixInt(this.pressed, HashCombiner.mixInt(this.text, HashCombiner.mixInt(this.candidate, Integer.hashCode(this.background) * 31, 31), 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        int i = this.background;
        int i2 = this.candidate;
        int i3 = this.text;
        int i4 = this.pressed;
        int i5 = this.selection;
        int i6 = this.selectionText;
        int i7 = this.icon;
        boolean z = this.cupertinoClassic;
        // The helper calls append the fields in declaration order, so the resulting text lists all
        // eight.
        StringBuilder g = HashUtil.startBuilder(i, i2, "CandidatePanelColors(background=", ", candidate=", ", text=");
        HashUtil.appendInts(g, i3, ", pressed=", i4, ", selection=");
        HashUtil.appendInts(g, i5, ", selectionText=", i6, ", icon=");
        g.append(i7);
        g.append(", cupertinoClassic=");
        g.append(z);
        g.append(")");
        return g.toString();
    }

    public CandidatePanelColors(int i, int i2, int i3, int i4, int i5, int i6, int i7, boolean z) {
        this.background = i;
        this.candidate = i2;
        this.text = i3;
        this.pressed = i4;
        this.selection = i5;
        this.selectionText = i6;
        this.icon = i7;
        this.cupertinoClassic = z;
    }
}
