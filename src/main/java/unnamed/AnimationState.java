package unnamed;

/**
 * A colour scheme's inputs as the dynamic colour functions read them (Material's DynamicScheme
 * under the names that CurveValueFunction, ThemeValueFunction and ContrastColorScheme use): the
 * source colour, light or dark, the contrast level (-1 to 1) and the tonal palettes. Several
 * names stand for one value: dark and isDark; level, contrast and contrastLevel; interval is the
 * secondary palette. Guess: tone1 to tone6 are the six palettes in DynamicScheme's order
 * (primary, secondary, tertiary, neutral, neutral variant, error).
 */
public final class AnimationState {
    public final Interpolation source;
    public final boolean isDark;
    public final boolean dark;
    public final double contrastLevel;
    public final double level;
    public final double contrast;
    public final DoubleInterval primary;
    public final DoubleInterval interval;
    public final DoubleInterval tertiary;
    public final DoubleInterval neutral;
    public final DoubleInterval neutralVariant;
    public final DoubleInterval tone1;
    public final DoubleInterval tone2;
    public final DoubleInterval tone3;
    public final DoubleInterval tone4;
    public final DoubleInterval tone5;
    public final DoubleInterval tone6;

    public AnimationState(Interpolation source, boolean isDark, double contrastLevel, DoubleInterval primary,
            DoubleInterval secondary, DoubleInterval tertiary, DoubleInterval neutral, DoubleInterval neutralVariant,
            DoubleInterval error) {
        this.source = source;
        this.isDark = isDark;
        this.dark = isDark;
        this.contrastLevel = contrastLevel;
        this.level = contrastLevel;
        this.contrast = contrastLevel;
        this.primary = primary;
        this.interval = secondary;
        this.tertiary = tertiary;
        this.neutral = neutral;
        this.neutralVariant = neutralVariant;
        this.tone1 = primary;
        this.tone2 = secondary;
        this.tone3 = tertiary;
        this.tone4 = neutral;
        this.tone5 = neutralVariant;
        this.tone6 = error;
    }
}
