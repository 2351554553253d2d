/*
 * Computes a colour tone (0 to 100) for a named role so that it keeps a required contrast against
 * a parent role's tone. The required contrast comes from a PiecewiseCurve evaluated at the state's
 * contrast level. solveTone searches for a lighter and a darker tone that meet a target ratio and
 * picks one by the background's lightness. toneFor applies this recursively through parentFn, and
 * for a pair of roles it also keeps their tones at least 10 apart and out of the 50 to 60 band.
 */
package unnamed;

import java.util.HashMap;
import java.util.function.Function;

/**
 * A scheme with no parentFn returns hueFn's value unchanged. A scheme with pairFn must also have
 * parentFn and a curve on both pair members, because toneFor reads them without null checks.
 */
public final class ContrastColorScheme {
    public final HashMap cache;
    public final String name;
    public final Function toneFn;
    public final Function hueFn;
    public final boolean clampMid;
    public final Function parentFn;
    public final PiecewiseCurve curve;
    public final Function pairFn;
    public final CurveValueFunction extra;

    /**
     * Builds the fixed "control_highlight" role with no parent, curve or pair, so toneFor returns
     * the hueFn value directly.
     */
    public ContrastColorScheme(CurveValueFunction curve, CurveValueFunction curveValueFunction2, CurveValueFunction curveValueFunction3) {
        this.cache = new HashMap();
        this.name = "control_highlight";
        this.toneFn = curve;
        this.hueFn = curveValueFunction2;
        this.clampMid = false;
        this.parentFn = null;
        this.curve = null;
        this.pairFn = null;
        this.extra = curveValueFunction3;
    }

    /**
     * Returns a tone that reaches targetRatio against bg. The lighter candidate is chosen for
     * darker backgrounds and the darker candidate for lighter ones, with fallbacks when the
     * preferred one falls short.
     */
    public static double solveTone(double bg, double targetRatio) {
        double lighterTone;
        // A negative result means no lighter tone was found, and the candidate falls back to 100.
        double lighterRatio = ColorAndUiUtils.findToneForContrast(bg, targetRatio);
        if (lighterRatio < 0.0d) {
            lighterRatio = 100.0d;
        }
        // Any failure on the darker side leaves -1, which later becomes tone 0.
        if (bg < 0.0d || bg > 100.0d) {
            lighterTone = -1.0d;
        } else {
            double bgLuminance = HiltUtils.luminanceFromTone(bg);
            // This works on the luminance scale with an offset of 5 on both sides of the ratio.
            // For example, bgLuminance 100 and ratio 4.5 give 105 / 4.5 ≈ 23.33, and subtracting 5
            // gives a darker luminance of about 18.33.
            double darkLuminance = (5.0d + bgLuminance) / targetRatio;
            double darkTone = darkLuminance - 5.0d;
            // At this point the value is still a luminance, so its 0 to 100 range is what is
            // checked.
            if (darkTone < 0.0d || darkTone > 100.0d) {
                lighterTone = -1.0d;
            } else {
                double darkRatio = ColorAndUiUtils.contrastRatioOfLuminance(bgLuminance, darkTone);
                double ratioDiff = Math.abs(darkRatio - targetRatio);
                // A darker luminance whose ratio falls short by more than 0.04 is rejected. A
                // smaller shortfall is accepted as rounding.
                if (darkRatio < targetRatio && ratioDiff > 0.04d) {
                    lighterTone = -1.0d;
                } else {
                    // Converts the luminance to an L*-style tone with 116·f(Y/100) − 16, then
                    // subtracts 0.4 to step slightly further from the background.
                    lighterTone = ((116.0d * HiltUtils.labF(darkTone / 100.0d)) - 16.0d) - 0.4d;
                    lighterTone = (lighterTone < 0.0d || lighterTone > 100.0d) ? -1.0d : lighterTone;
                }
            }
        }
        // A failed darker search (-1) becomes tone 0 here, so both candidates can always be
        // measured.
        double nearestValidTone = Math.max(0.0d, lighterTone);
        double lighterContrast = ColorAndUiUtils.contrastRatio(lighterRatio, bg);
        double darkContrast = ColorAndUiUtils.contrastRatio(nearestValidTone, bg);
        // The rounding matters near the boundary. bg 59.6 rounds to 60 and takes the
        // light-background branch.
        if (Math.round(bg) < 60) {
            // When both candidates fall short and their contrasts lie within 0.1 of each other,
            // the lighter tone is kept.
            boolean isUndesirablyClose = Math.abs(lighterContrast - darkContrast) < 0.1d && lighterContrast < targetRatio && darkContrast < targetRatio;
            if (!(lighterContrast >= targetRatio) && !(lighterContrast >= darkContrast) && !isUndesirablyClose) {
                return nearestValidTone;
            }
        } else if (darkContrast >= targetRatio || darkContrast >= lighterContrast) {
            // On light backgrounds the darker tone wins if it meets the target or at least matches
            // the lighter tone's contrast.
            return nearestValidTone;
        }
        return lighterRatio;
    }

    /**
     * The created scheme has no parent, curve or pair, so toneFor simply returns function1's
     * value.
     */
    public static ContrastColorScheme of(String name, Function function, Function function1) {
        return new ContrastColorScheme(name, function, function1, false, null, null, null);
    }

    /**
     * Each call recomputes the tones of the parent chain. Nothing is cached on this path.
     */
    public final double toneFor(AnimationState animationState) {
        double lower;
        double higher;
        double contrastNeeded = animationState.contrastLevel;
        // A negative contrast level skips the keep-your-own-tone check and always solves against
        // the parent.
        boolean reversed = contrastNeeded < 0.0d;
        if (this.pairFn == null) {
            double toneTarget = ((Double) this.hueFn.apply(animationState)).doubleValue();
            if (this.parentFn == null) {
                return toneTarget;
            }
            double parentTone = ((ContrastColorScheme) this.parentFn.apply(animationState)).toneFor(animationState);
            double toneContrastNeeded = this.curve.evaluate(contrastNeeded);
            // The scheme's own tone is kept if it already gives enough contrast with the parent.
            // Otherwise a tone is solved for.
            double toneTarget2 = ColorAndUiUtils.contrastRatio(parentTone, toneTarget) >= toneContrastNeeded ? toneTarget : solveTone(parentTone, toneContrastNeeded);
            if (reversed) {
                toneTarget2 = solveTone(parentTone, toneContrastNeeded);
            }
            // When clampMid is set, tones in [50, 60) move to 49 if 49 still gives enough
            // contrast, and otherwise to 60.
            if (this.clampMid && 50.0d <= toneTarget2 && toneTarget2 < 60.0d) {
                if (ColorAndUiUtils.contrastRatio(49.0d, parentTone) >= toneContrastNeeded) {
                    return 49.0d;
                }
                return 60.0d;
            }
            return toneTarget2;
        }
        // Pair path. Both members get a tone against the same parent, then they are adjusted
        // together, and this scheme returns the tone of whichever member has its name.
        ItemPair colorPair = (ItemPair) this.pairFn.apply(animationState);
        ContrastColorScheme aScheme = (ContrastColorScheme) colorPair.first;
        ContrastColorScheme bScheme = (ContrastColorScheme) colorPair.second;
        double parentTone2 = ((ContrastColorScheme) this.parentFn.apply(animationState)).toneFor(animationState);
        boolean aIsNearer = this.name.equals(aScheme.name);
        // The direction is +1 in dark mode and -1 otherwise. It sets which way the second tone
        // must lie from the first.
        double directionLower = (double) (animationState.isDark ? 1.0f : -1.0f);
        // This is the contrast the first member needs. The next line gives the contrast the second
        // member needs.
        double bContrastNeeded = aScheme.curve.evaluate(contrastNeeded);
        double directionLower2 = bScheme.curve.evaluate(contrastNeeded);
        double aNearTone = ((Double) aScheme.hueFn.apply(animationState)).doubleValue();
        double aTone = ColorAndUiUtils.contrastRatio(parentTone2, aNearTone) >= bContrastNeeded ? aNearTone : solveTone(parentTone2, bContrastNeeded);
        double bNearTone = ((Double) bScheme.hueFn.apply(animationState)).doubleValue();
        double bTone = ColorAndUiUtils.contrastRatio(parentTone2, bNearTone) >= directionLower2 ? bNearTone : solveTone(parentTone2, directionLower2);
        if (reversed) {
            aTone = solveTone(parentTone2, bContrastNeeded);
            bTone = solveTone(parentTone2, directionLower2);
        }
        // The first member's tone is kept and the second is moved to 10 beyond it, clamped to 0 to
        // 100. If clamping leaves the gap under 10, the first tone is moved instead. For example,
        // in dark mode aTone 40 and bTone 45 give bTone 50.
        if ((bTone - aTone) * directionLower < 10.0d) {
            double double4 = aTone + (10.0d * directionLower);
            if (double4 < 0.0d) {
                double4 = 0.0d;
            } else if (double4 > 100.0d) {
                double4 = 100.0d;
            }
            bTone = double4;
            if ((bTone - aTone) * directionLower < 10.0d) {
                aTone = bTone - (10.0d * directionLower);
                if (aTone < 0.0d) {
                    aTone = 0.0d;
                } else if (aTone > 100.0d) {
                    aTone = 100.0d;
                }
            }
        }
        // A first tone in [50, 60) jumps to 60 in dark mode and 49 otherwise, and the second tone
        // is pushed so it stays at least 10 beyond it.
        if (50.0d <= aTone && aTone < 60.0d) {
            if (directionLower > 0.0d) {
                lower = 60.0d;
                higher = Math.max(bTone, lower + (10.0d * directionLower));
            } else {
                lower = 49.0d;
                higher = Math.min(bTone, lower + (10.0d * directionLower));
            }
            aTone = lower;
        } else if (50.0d <= bTone && bTone < 60.0d) {
            // If only the second tone is in the band, it jumps to 60 or 49 by the same direction
            // rule. Continuing the example, bTone 50 becomes 60.
            if (directionLower > 0.0d) {
                higher = 60.0d;
            } else {
                higher = 49.0d;
            }
        } else {
            higher = bTone;
        }
        // A scheme whose name is not the first member's gets the second member's adjusted tone.
        return aIsNearer ? aTone : higher;
    }

    public ContrastColorScheme(String str, Function toneFunction, Function hueFunction, boolean z, Function function, PiecewiseCurve piecewiseCurve, Function function2) {
        this.cache = new HashMap();
        this.name = str;
        this.toneFn = toneFunction;
        this.hueFn = hueFunction;
        this.clampMid = z;
        this.parentFn = function;
        this.curve = piecewiseCurve;
        this.pairFn = function2;
        this.extra = null;
    }
}
