/*
 * Mutable subtitle style record in which each attribute has an unset marker: -1 for int codes,
 * null for objects, Float.MAX_VALUE for shear, and a false has-flag for the two colors.
 * inheritFrom fills only unset attributes from an ancestor, so values set on this style always
 * win. styleId is never inherited.
 */
package unnamed;

import android.text.Layout;

public final class SubtitleTextStyle {
    /**
     * The has-flags exist because any int is a valid color, so no int value can mean unset.
     */
    public boolean hasBackgroundColor;
    public boolean hasFontColor;
    public int backgroundColor;
    public int fontColor;
    public String styleId;
    public int direction = -1;
    public String fontFamily;
    public int linethrough = -1;
    public int underline = -1;
    public int bold = -1;
    public int italic = -1;
    public int rubyPosition = -1;
    public RubyAnnotation rubyAnnotation;
    /**
     * -1 marks an unset font size; fontSize has no marker of its own and is copied together with
     * the unit.
     */
    public int fontSizeUnit = -1;
    public float fontSize;
    /**
     * Float.MAX_VALUE marks an unset shear, since every finite percentage is a valid value.
     */
    public float shearPercentage = Float.MAX_VALUE;
    public int fontWeight = -1;
    public Layout.Alignment textAlign;
    public Layout.Alignment multiRowAlign;

    // Fills every attribute still unset on this style from the given ancestor style
    public final void inheritFrom(SubtitleTextStyle subtitleTextStyle) {
        // A null ancestor leaves this style unchanged.
        if (subtitleTextStyle != null) {
            if (!this.hasFontColor && subtitleTextStyle.hasFontColor) {
                this.fontColor = subtitleTextStyle.fontColor;
                this.hasFontColor = true;
            }
            if (this.underline == -1) {
                // Copying an ancestor's -1 keeps the attribute unset, so the ancestor needs no
                // check.
                this.underline = subtitleTextStyle.underline;
            }
            if (this.linethrough == -1) {
                this.linethrough = subtitleTextStyle.linethrough;
            }
            if (this.fontFamily == null) {
                String str = subtitleTextStyle.fontFamily;
                if (str != null) {
                    this.fontFamily = str;
                }
            }
            if (this.bold == -1) {
                this.bold = subtitleTextStyle.bold;
            }
            if (this.italic == -1) {
                this.italic = subtitleTextStyle.italic;
            }
            if (this.rubyPosition == -1) {
                this.rubyPosition = subtitleTextStyle.rubyPosition;
            }
            if (this.textAlign == null) {
                Layout.Alignment alignment2 = subtitleTextStyle.textAlign;
                if (alignment2 != null) {
                    this.textAlign = alignment2;
                }
            }
            if (this.multiRowAlign == null) {
                Layout.Alignment alignment = subtitleTextStyle.multiRowAlign;
                if (alignment != null) {
                    this.multiRowAlign = alignment;
                }
            }
            if (this.fontWeight == -1) {
                this.fontWeight = subtitleTextStyle.fontWeight;
            }
            if (this.fontSizeUnit == -1) {
                this.fontSizeUnit = subtitleTextStyle.fontSizeUnit;
                // Unit and size move as one pair: a child with unit -1 and an ancestor with size
                // 12 in some unit end up with both the ancestor's unit and 12.
                this.fontSize = subtitleTextStyle.fontSize;
            }
            if (this.rubyAnnotation == null) {
                // The annotation object is shared with the ancestor, not copied.
                this.rubyAnnotation = subtitleTextStyle.rubyAnnotation;
            }
            if (this.shearPercentage == Float.MAX_VALUE) {
                this.shearPercentage = subtitleTextStyle.shearPercentage;
            }
            if (!this.hasBackgroundColor && subtitleTextStyle.hasBackgroundColor) {
                this.backgroundColor = subtitleTextStyle.backgroundColor;
                this.hasBackgroundColor = true;
            }
            if (this.direction == -1) {
                int i2 = subtitleTextStyle.direction;
                if (i2 != -1) {
                    this.direction = i2;
                }
            }
        }
    }
}
