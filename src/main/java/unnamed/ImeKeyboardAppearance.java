/*
 * Immutable bundle of every keyboard appearance setting: theme mode, custom theme colors, glass
 * blur, touch-effect and wave-effect options, key border, composition and conversion colors, and
 * candidate indicator styles. The constructor copies each argument into the matching field with no
 * validation or clamping. equals, hashCode and toString each walk the fields in declaration order.
 * equals and hashCode cover every field, so any change to any setting makes two appearances
 * unequal.
 */
package unnamed;

/**
 * Instances are never mutated after construction. The string fields and candidateIndicatorStyles
 * must be non-null, because equals and hashCode call methods on them directly.
 */
public final class ImeKeyboardAppearance {

    /**
     * Must be non-null: equals calls equals on it, and hashCode calls hashCode on it.
     */
    public final String keyboardThemeMode;
    /**
     * The eleven customTheme color fields below are plain ints. equals compares them bit for bit,
     * with no conversion between color forms.
     */
    public final int customThemeBgColor;
    public final int customThemeKeyColor;
    public final int customThemeSpecialKeyColor;
    public final int customThemeKeyTextColor;
    public final int customThemeSpecialKeyTextColor;
    public final int customThemeCandidateTextColor;
    public final int customThemeCandidateItemBgColor;
    public final int customThemeCandidateItemPressedBgColor;
    public final int customThemeCandidateEmptyPopupBgColor;
    public final int customThemeCandidateEmptyPopupTextColor;
    public final int customThemeShortcutIconColor;
    /**
     * Flag and two blur radii. The radii are stored exactly as passed; no range is enforced here.
     */
    public final boolean liquidGlassThemePreference;
    public final int liquidGlassBlurRadiousPreference;
    public final int liquidGlassKeyBlurRadiousPreference;
    /**
     * The touch-effect strings are compared with String.equals, so matching is case-sensitive and
     * exact.
     */
    public final String keyboardTouchEffectTypePreference;
    public final String keyboardTouchEffectQualityPreference;
    public final boolean suminagashiInkEffectPreference;
    public final String suminagashiInkColorModePreference;
    public final int suminagashiInkColorPreference;
    public final String keyboardTouchEffectColorModePreference;
    public final int keyboardTouchEffectColorPreference;
    public final String keyboardTouchEffectPalettePreference;
    /**
     * Densities are raw ints, taken without bounds checks.
     */
    public final int liquidInkDensityPreference;
    public final int auroraInkDensityPreference;
    /**
     * The cinematic wave settings follow. Color mode, type, motion, touch response and quality are
     * strings, the two colors are ints, and the auto flag is a boolean.
     */
    public final String cinematicWaveColorModePreference;
    public final int cinematicWavePrimaryColorPreference;
    public final int cinematicWaveSecondaryColorPreference;
    public final boolean cinematicWaveSecondaryColorAutoPreference;
    public final String cinematicWaveTypePreference;
    /**
     * Opacity and intensity are stored as the integer percents given. Nothing here limits them to
     * 0 through 100.
     */
    public final int cinematicWaveOpacityPercentPreference;
    public final int cinematicWaveIntensityPercentPreference;
    public final String cinematicWaveMotionPreference;
    public final String cinematicWaveTouchResponsePreference;
    public final String cinematicWaveQualityPreference;
    /**
     * Key border flag with its color, then the composing-text flag and the composition and
     * conversion background and text colors.
     */
    public final boolean customKeyBorderEnablePreference;
    public final int customKeyBorderEnableColor;
    public final boolean customComposingTextPreference;
    public final int inputCompositionBackgroundColor;
    public final int inputCompositionTextColor;
    public final int inputConversionBackgroundColor;
    public final int inputConversionTextColor;
    /**
     * Compared and hashed through its own equals and hashCode, so those methods decide how styles
     * affect this object's equality.
     */
    public final CandidateIndicatorStyles candidateIndicatorStyles;

    /**
     * All 43 parameters map one-to-one, in order, onto the 43 fields. Many neighbours share a
     * type, such as runs of int colors, so swapping two arguments compiles without error and
     * silently swaps the settings.
     */
    public ImeKeyboardAppearance(String themeMode, int bgColor, int keyColor, int specialKeyColor, int keyTextColor, int specialKeyTextColor, int candidateTextColor, int candidateItemBgColor, int candidateItemPressedBgColor, int candidateEmptyPopupBgColor, int candidateEmptyPopupTextColor, int shortcutIconColor, boolean liquidGlassTheme, int liquidGlassBlurRadius, int keyBlurRadius, String touchEffectType, String touchEffectQuality, boolean suminagashiInkEffect, String suminagashiInkColorMode, int suminagashiInkColor, String touchEffectColorMode, int touchEffectColor, String touchEffectPalette, int liquidInkDensity, int auroraInkDensity, String cinematicWaveColorMode, int cinematicWavePrimaryColor, int cinematicWaveSecondaryColor, boolean cinematicWaveSecondaryColorAuto, String cinematicWaveType, int cinematicWaveOpacityPercent, int cinematicWaveIntensityPercent, String cinematicWaveMotion, String cinematicWaveTouchResponse, String cinematicWaveQuality, boolean customKeyBorderEnable, int customKeyBorderColor, boolean customComposingText, int compositionBgColor, int compositionTextColor, int conversionBgColor, int conversionTextColor, CandidateIndicatorStyles styles) {
        this.keyboardThemeMode = themeMode;
        this.customThemeBgColor = bgColor;
        this.customThemeKeyColor = keyColor;
        this.customThemeSpecialKeyColor = specialKeyColor;
        this.customThemeKeyTextColor = keyTextColor;
        this.customThemeSpecialKeyTextColor = specialKeyTextColor;
        this.customThemeCandidateTextColor = candidateTextColor;
        this.customThemeCandidateItemBgColor = candidateItemBgColor;
        this.customThemeCandidateItemPressedBgColor = candidateItemPressedBgColor;
        this.customThemeCandidateEmptyPopupBgColor = candidateEmptyPopupBgColor;
        this.customThemeCandidateEmptyPopupTextColor = candidateEmptyPopupTextColor;
        this.customThemeShortcutIconColor = shortcutIconColor;
        this.liquidGlassThemePreference = liquidGlassTheme;
        this.liquidGlassBlurRadiousPreference = liquidGlassBlurRadius;
        this.liquidGlassKeyBlurRadiousPreference = keyBlurRadius;
        this.keyboardTouchEffectTypePreference = touchEffectType;
        this.keyboardTouchEffectQualityPreference = touchEffectQuality;
        this.suminagashiInkEffectPreference = suminagashiInkEffect;
        this.suminagashiInkColorModePreference = suminagashiInkColorMode;
        this.suminagashiInkColorPreference = suminagashiInkColor;
        this.keyboardTouchEffectColorModePreference = touchEffectColorMode;
        this.keyboardTouchEffectColorPreference = touchEffectColor;
        this.keyboardTouchEffectPalettePreference = touchEffectPalette;
        this.liquidInkDensityPreference = liquidInkDensity;
        this.auroraInkDensityPreference = auroraInkDensity;
        this.cinematicWaveColorModePreference = cinematicWaveColorMode;
        this.cinematicWavePrimaryColorPreference = cinematicWavePrimaryColor;
        this.cinematicWaveSecondaryColorPreference = cinematicWaveSecondaryColor;
        this.cinematicWaveSecondaryColorAutoPreference = cinematicWaveSecondaryColorAuto;
        this.cinematicWaveTypePreference = cinematicWaveType;
        this.cinematicWaveOpacityPercentPreference = cinematicWaveOpacityPercent;
        this.cinematicWaveIntensityPercentPreference = cinematicWaveIntensityPercent;
        this.cinematicWaveMotionPreference = cinematicWaveMotion;
        this.cinematicWaveTouchResponsePreference = cinematicWaveTouchResponse;
        this.cinematicWaveQualityPreference = cinematicWaveQuality;
        this.customKeyBorderEnablePreference = customKeyBorderEnable;
        this.customKeyBorderEnableColor = customKeyBorderColor;
        this.customComposingTextPreference = customComposingText;
        this.inputCompositionBackgroundColor = compositionBgColor;
        this.inputCompositionTextColor = compositionTextColor;
        this.inputConversionBackgroundColor = conversionBgColor;
        this.inputConversionTextColor = conversionTextColor;
        this.candidateIndicatorStyles = styles;
    }

    /**
     * Compares fields in declaration order and returns false at the first mismatch. Every field
     * takes part, which is what hashCode must match.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // The instanceof check rejects null and other types before any field is read.
        if (!(other instanceof ImeKeyboardAppearance)) return false;
        ImeKeyboardAppearance obj = (ImeKeyboardAppearance) other;
        // A null on this side throws NullPointerException; a null on the other side only yields
        // false.
        if (!this.keyboardThemeMode.equals(obj.keyboardThemeMode)) return false;
        if (this.customThemeBgColor != obj.customThemeBgColor) return false;
        if (this.customThemeKeyColor != obj.customThemeKeyColor) return false;
        if (this.customThemeSpecialKeyColor != obj.customThemeSpecialKeyColor) return false;
        if (this.customThemeKeyTextColor != obj.customThemeKeyTextColor) return false;
        if (this.customThemeSpecialKeyTextColor != obj.customThemeSpecialKeyTextColor) return false;
        if (this.customThemeCandidateTextColor != obj.customThemeCandidateTextColor) return false;
        if (this.customThemeCandidateItemBgColor != obj.customThemeCandidateItemBgColor) return false;
        if (this.customThemeCandidateItemPressedBgColor != obj.customThemeCandidateItemPressedBgColor) return false;
        if (this.customThemeCandidateEmptyPopupBgColor != obj.customThemeCandidateEmptyPopupBgColor) return false;
        if (this.customThemeCandidateEmptyPopupTextColor != obj.customThemeCandidateEmptyPopupTextColor) return false;
        if (this.customThemeShortcutIconColor != obj.customThemeShortcutIconColor) return false;
        if (this.liquidGlassThemePreference != obj.liquidGlassThemePreference) return false;
        if (this.liquidGlassBlurRadiousPreference != obj.liquidGlassBlurRadiousPreference) return false;
        if (this.liquidGlassKeyBlurRadiousPreference != obj.liquidGlassKeyBlurRadiousPreference) return false;
        if (!this.keyboardTouchEffectTypePreference.equals(obj.keyboardTouchEffectTypePreference)) return false;
        if (!this.keyboardTouchEffectQualityPreference.equals(obj.keyboardTouchEffectQualityPreference)) return false;
        if (this.suminagashiInkEffectPreference != obj.suminagashiInkEffectPreference) return false;
        if (!this.suminagashiInkColorModePreference.equals(obj.suminagashiInkColorModePreference)) return false;
        if (this.suminagashiInkColorPreference != obj.suminagashiInkColorPreference) return false;
        if (!this.keyboardTouchEffectColorModePreference.equals(obj.keyboardTouchEffectColorModePreference)) return false;
        if (this.keyboardTouchEffectColorPreference != obj.keyboardTouchEffectColorPreference) return false;
        if (!this.keyboardTouchEffectPalettePreference.equals(obj.keyboardTouchEffectPalettePreference)) return false;
        if (this.liquidInkDensityPreference != obj.liquidInkDensityPreference) return false;
        if (this.auroraInkDensityPreference != obj.auroraInkDensityPreference) return false;
        if (!this.cinematicWaveColorModePreference.equals(obj.cinematicWaveColorModePreference)) return false;
        if (this.cinematicWavePrimaryColorPreference != obj.cinematicWavePrimaryColorPreference) return false;
        if (this.cinematicWaveSecondaryColorPreference != obj.cinematicWaveSecondaryColorPreference) return false;
        if (this.cinematicWaveSecondaryColorAutoPreference != obj.cinematicWaveSecondaryColorAutoPreference) return false;
        if (!this.cinematicWaveTypePreference.equals(obj.cinematicWaveTypePreference)) return false;
        if (this.cinematicWaveOpacityPercentPreference != obj.cinematicWaveOpacityPercentPreference) return false;
        if (this.cinematicWaveIntensityPercentPreference != obj.cinematicWaveIntensityPercentPreference) return false;
        if (!this.cinematicWaveMotionPreference.equals(obj.cinematicWaveMotionPreference)) return false;
        if (!this.cinematicWaveTouchResponsePreference.equals(obj.cinematicWaveTouchResponsePreference)) return false;
        if (!this.cinematicWaveQualityPreference.equals(obj.cinematicWaveQualityPreference)) return false;
        if (this.customKeyBorderEnablePreference != obj.customKeyBorderEnablePreference) return false;
        if (this.customKeyBorderEnableColor != obj.customKeyBorderEnableColor) return false;
        if (this.customComposingTextPreference != obj.customComposingTextPreference) return false;
        if (this.inputCompositionBackgroundColor != obj.inputCompositionBackgroundColor) return false;
        if (this.inputCompositionTextColor != obj.inputCompositionTextColor) return false;
        if (this.inputConversionBackgroundColor != obj.inputConversionBackgroundColor) return false;
        if (this.inputConversionTextColor != obj.inputConversionTextColor) return false;
        // Delegates to the styles object's own equality as the final check.
        if (!this.candidateIndicatorStyles.equals(obj.candidateIndicatorStyles)) return false;
        return true;
    }

    /**
     * Any field added to or removed from equals must be changed here too, or equal objects could
     * hash differently.
     */
    @Override
    public int hashCode() {
        // Seeds the hash with the theme mode's hash times 31. Each following step folds one more
        // field, passing 31 as the multiplier, in declaration order.
        int hash = this.keyboardThemeMode.hashCode() * 31;
        hash = HashUtil.hashInt(this.customThemeBgColor, hash, 31);
        hash = HashUtil.hashInt(this.customThemeKeyColor, hash, 31);
        hash = HashUtil.hashInt(this.customThemeSpecialKeyColor, hash, 31);
        hash = HashUtil.hashInt(this.customThemeKeyTextColor, hash, 31);
        hash = HashUtil.hashInt(this.customThemeSpecialKeyTextColor, hash, 31);
        hash = HashUtil.hashInt(this.customThemeCandidateTextColor, hash, 31);
        hash = HashUtil.hashInt(this.customThemeCandidateItemBgColor, hash, 31);
        hash = HashUtil.hashInt(this.customThemeCandidateItemPressedBgColor, hash, 31);
        hash = HashUtil.hashInt(this.customThemeCandidateEmptyPopupBgColor, hash, 31);
        hash = HashUtil.hashInt(this.customThemeCandidateEmptyPopupTextColor, hash, 31);
        hash = HashUtil.hashInt(this.customThemeShortcutIconColor, hash, 31);
        // Booleans and strings go through their own combiner helpers, while ints use hashInt, so
        // each field kind is folded by a matching helper.
        hash = HashCombiner.hashBoolean(hash, 31, this.liquidGlassThemePreference);
        hash = HashUtil.hashInt(this.liquidGlassBlurRadiousPreference, hash, 31);
        hash = HashUtil.hashInt(this.liquidGlassKeyBlurRadiousPreference, hash, 31);
        hash = HashCombiner.hashString(hash, 31, this.keyboardTouchEffectTypePreference);
        hash = HashCombiner.hashString(hash, 31, this.keyboardTouchEffectQualityPreference);
        hash = HashCombiner.hashBoolean(hash, 31, this.suminagashiInkEffectPreference);
        hash = HashCombiner.hashString(hash, 31, this.suminagashiInkColorModePreference);
        hash = HashUtil.hashInt(this.suminagashiInkColorPreference, hash, 31);
        hash = HashCombiner.hashString(hash, 31, this.keyboardTouchEffectColorModePreference);
        hash = HashUtil.hashInt(this.keyboardTouchEffectColorPreference, hash, 31);
        hash = HashCombiner.hashString(hash, 31, this.keyboardTouchEffectPalettePreference);
        hash = HashUtil.hashInt(this.liquidInkDensityPreference, hash, 31);
        hash = HashUtil.hashInt(this.auroraInkDensityPreference, hash, 31);
        hash = HashCombiner.hashString(hash, 31, this.cinematicWaveColorModePreference);
        hash = HashUtil.hashInt(this.cinematicWavePrimaryColorPreference, hash, 31);
        hash = HashUtil.hashInt(this.cinematicWaveSecondaryColorPreference, hash, 31);
        hash = HashCombiner.hashBoolean(hash, 31, this.cinematicWaveSecondaryColorAutoPreference);
        hash = HashCombiner.hashString(hash, 31, this.cinematicWaveTypePreference);
        hash = HashUtil.hashInt(this.cinematicWaveOpacityPercentPreference, hash, 31);
        hash = HashUtil.hashInt(this.cinematicWaveIntensityPercentPreference, hash, 31);
        hash = HashCombiner.hashString(hash, 31, this.cinematicWaveMotionPreference);
        hash = HashCombiner.hashString(hash, 31, this.cinematicWaveTouchResponsePreference);
        hash = HashCombiner.hashString(hash, 31, this.cinematicWaveQualityPreference);
        hash = HashCombiner.hashBoolean(hash, 31, this.customKeyBorderEnablePreference);
        hash = HashUtil.hashInt(this.customKeyBorderEnableColor, hash, 31);
        hash = HashCombiner.hashBoolean(hash, 31, this.customComposingTextPreference);
        hash = HashUtil.hashInt(this.inputCompositionBackgroundColor, hash, 31);
        hash = HashUtil.hashInt(this.inputCompositionTextColor, hash, 31);
        hash = HashUtil.hashInt(this.inputConversionBackgroundColor, hash, 31);
        hash = HashUtil.hashInt(this.inputConversionTextColor, hash, 31);
        // The styles hash is added last, without a further multiply.
        return this.candidateIndicatorStyles.hashCode() + hash;
    }

    /**
     * Output has the form "ImeKeyboardAppearance(name=value, ...)" over all fields in declaration
     * order.
     */
    @Override
    public String toString() {
        // The helper calls are chained so that each one ends by appending the label whose value
        // the next call or append writes. The first call supplies the class prefix, the theme mode
        // and the background color.
        StringBuilder sb = HashUtil.newBuilder(this.customThemeBgColor, "ImeKeyboardAppearance(keyboardThemeMode=", this.keyboardThemeMode, ", customThemeBgColor=", ", customThemeKeyColor=");
        // Each appendInts call writes two int values with the label between them, then the label
        // for the next field. Moving a field means moving both its value and the label that a
        // preceding call appended.
        HashCombiner.appendInts(sb, this.customThemeKeyColor, ", customThemeSpecialKeyColor=", this.customThemeSpecialKeyColor, ", customThemeKeyTextColor=");
        HashCombiner.appendInts(sb, this.customThemeKeyTextColor, ", customThemeSpecialKeyTextColor=", this.customThemeSpecialKeyTextColor, ", customThemeCandidateTextColor=");
        HashCombiner.appendInts(sb, this.customThemeCandidateTextColor, ", customThemeCandidateItemBgColor=", this.customThemeCandidateItemBgColor, ", customThemeCandidateItemPressedBgColor=");
        HashCombiner.appendInts(sb, this.customThemeCandidateItemPressedBgColor, ", customThemeCandidateEmptyPopupBgColor=", this.customThemeCandidateEmptyPopupBgColor, ", customThemeCandidateEmptyPopupTextColor=");
        HashCombiner.appendInts(sb, this.customThemeCandidateEmptyPopupTextColor, ", customThemeShortcutIconColor=", this.customThemeShortcutIconColor, ", liquidGlassThemePreference=");
        sb.append(this.liquidGlassThemePreference);
        sb.append(", liquidGlassBlurRadiousPreference=");
        sb.append(this.liquidGlassBlurRadiousPreference);
        sb.append(", liquidGlassKeyBlurRadiousPreference=");
        sb.append(this.liquidGlassKeyBlurRadiousPreference);
        sb.append(", keyboardTouchEffectTypePreference=");
        sb.append(this.keyboardTouchEffectTypePreference);
        sb.append(", keyboardTouchEffectQualityPreference=");
        sb.append(this.keyboardTouchEffectQualityPreference);
        sb.append(", suminagashiInkEffectPreference=");
        sb.append(this.suminagashiInkEffectPreference);
        sb.append(", suminagashiInkColorModePreference=");
        sb.append(this.suminagashiInkColorModePreference);
        sb.append(", suminagashiInkColorPreference=");
        sb.append(this.suminagashiInkColorPreference);
        sb.append(", keyboardTouchEffectColorModePreference=");
        sb.append(this.keyboardTouchEffectColorModePreference);
        sb.append(", keyboardTouchEffectColorPreference=");
        sb.append(this.keyboardTouchEffectColorPreference);
        sb.append(", keyboardTouchEffectPalettePreference=");
        sb.append(this.keyboardTouchEffectPalettePreference);
        sb.append(", liquidInkDensityPreference=");
        sb.append(this.liquidInkDensityPreference);
        sb.append(", auroraInkDensityPreference=");
        sb.append(this.auroraInkDensityPreference);
        sb.append(", cinematicWaveColorModePreference=");
        sb.append(this.cinematicWaveColorModePreference);
        // The label is appended here, and the next call writes the primary color value it names.
        sb.append(", cinematicWavePrimaryColorPreference=");
        HashCombiner.appendInts(sb, this.cinematicWavePrimaryColorPreference, ", cinematicWaveSecondaryColorPreference=", this.cinematicWaveSecondaryColorPreference, ", cinematicWaveSecondaryColorAutoPreference=");
        sb.append(this.cinematicWaveSecondaryColorAutoPreference);
        sb.append(", cinematicWaveTypePreference=");
        sb.append(this.cinematicWaveTypePreference);
        sb.append(", cinematicWaveOpacityPercentPreference=");
        HashCombiner.appendInts(sb, this.cinematicWaveOpacityPercentPreference, ", cinematicWaveIntensityPercentPreference=", this.cinematicWaveIntensityPercentPreference, ", cinematicWaveMotionPreference=");
        // Writes the motion and touch-response strings plus the label for quality, whose value the
        // next line appends.
        StringFormatter.appendStrings(sb, this.cinematicWaveMotionPreference, ", cinematicWaveTouchResponsePreference=", this.cinematicWaveTouchResponsePreference, ", cinematicWaveQualityPreference=");
        sb.append(this.cinematicWaveQualityPreference);
        sb.append(", customKeyBorderEnablePreference=");
        sb.append(this.customKeyBorderEnablePreference);
        sb.append(", customKeyBorderEnableColor=");
        // Writes the border color, the composing-text flag, and the label for the composition
        // background color.
        HashCombiner.appendIntAndBoolean(sb, this.customKeyBorderEnableColor, ", customComposingTextPreference=", this.customComposingTextPreference, ", inputCompositionBackgroundColor=");
        HashCombiner.appendInts(sb, this.inputCompositionBackgroundColor, ", inputCompositionTextColor=", this.inputCompositionTextColor, ", inputConversionBackgroundColor=");
        HashCombiner.appendInts(sb, this.inputConversionBackgroundColor, ", inputConversionTextColor=", this.inputConversionTextColor, ", candidateIndicatorStyles=");
        // StringBuilder.append(Object) uses the object's toString, or the text "null" when the
        // styles reference is null.
        sb.append(this.candidateIndicatorStyles);
        sb.append(")");
        return sb.toString();
    }
}
