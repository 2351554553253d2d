package unnamed;

/**
 * The quality state of the luminous blob and aurora renderers: the normalized quality name ("balanced", "high",
 * "ultra" or "extreme") and the level, which an over-budget frame lowers by one down to -3 and
 * which goes back to 0 when the quality changes. It gives the step parameters, the event budget
 * and the frame timing of each phase.
 */
public final class QualityTracker {
    public String quality;
    public int level;

    /** 1.0 at level 0, then 0.82, 0.64 and 0.48 at level -3 and below. */
    public final float eventScale() {
        switch (Math.max(-3, Math.min(0, this.level))) {
            case 0:
                return 1.0F;
            case -1:
                return 0.82F;
            case -2:
                return 0.64F;
            default:
                return 0.48F;
        }
    }

    /**
     * Higher qualities draw the offscreen pass at a larger share of the view size; each lowered
     * level scales that share down, never below a quarter. The ambient and idle phases, with no
     * finger down, draw at three quarters of it.
     */
    public final LuminousBlobStepParams blobProfile(ActivityPhase phase) {
        float renderScale;
        float edgeSharpness;
        float innerStrength;
        float shadowStrength;
        String name = this.quality == null ? "high" : this.quality;
        switch (name) {
            case "balanced":
                renderScale = 0.5F;
                edgeSharpness = 1.2F;
                innerStrength = 0.45F;
                shadowStrength = 0.25F;
                break;
            case "ultra":
                renderScale = 0.85F;
                edgeSharpness = 1.8F;
                innerStrength = 0.6F;
                shadowStrength = 0.4F;
                break;
            case "extreme":
                renderScale = 1.0F;
                edgeSharpness = 2.0F;
                innerStrength = 0.65F;
                shadowStrength = 0.45F;
                break;
            default:
                renderScale = 0.7F;
                edgeSharpness = 1.5F;
                innerStrength = 0.55F;
                shadowStrength = 0.35F;
                break;
        }
        renderScale = Math.max(0.25F, renderScale * eventScale());
        if (phase == ActivityPhase.Ambient || phase == ActivityPhase.Idle) {
            renderScale = Math.max(0.25F, renderScale * 0.75F);
        }
        return new LuminousBlobStepParams(renderScale, edgeSharpness, innerStrength, shadowStrength, 0.35F, 12.0F, 3.5F, 1.0F, 0.85F);
    }

    /** The parameters of the phase, as blobProfile gives them. */
    public final LuminousBlobStepParams update(ActivityPhase phase) {
        return blobProfile(phase);
    }

    /** The longest a frame of the phase may take before the level is lowered. */
    public final long blobFrameBudgetMillis(ActivityPhase phase) {
        switch (phase) {
            case Active:
            case Settling:
                return 20L;
            case Ambient:
                return 34L;
            default:
                return 120L;
        }
    }

    /** The wait before the next frame: about 60 frames a second while a finger moves. */
    public final long frameDelay(ActivityPhase phase) {
        switch (phase) {
            case Active:
            case Settling:
                return 16L;
            case Ambient:
                return 33L;
            default:
                return 120L;
        }
    }

    /**
     * The aurora numbers for the settings and the mode. The level scales the event budget and the
     * layer count; the ambient mode flows slower and idle takes no events.
     */
    public final AuroraProfile auroraProfile(AuroraSettings settings, AuroraMode mode) {
        float scale = eventScale();
        int layers;
        switch (SettingsNormalizer.normalizeQuality(settings.quality)) {
            case "balanced":
                layers = 3;
                break;
            case "ultra":
                layers = 5;
                break;
            case "extreme":
                layers = 6;
                break;
            default:
                layers = 4;
                break;
        }
        layers = Math.max(2, Math.round(layers * scale));
        int maxEvents = Math.max(12, (int) (48.0F * scale));
        float flowSpeed = mode == AuroraMode.Ambient || mode == AuroraMode.Idle ? 0.6F : 1.0F;
        return new AuroraProfile(maxEvents, flowSpeed, layers, 0.9F, 1.1F, mode == AuroraMode.Active ? 1.0F : 0.8F, auroraBudget(settings.quality).frameBudgetMillis);
    }

    /** The frame budget of a quality: higher qualities are given a little more time. */
    public static AuroraProfile auroraBudget(String quality) {
        long budget;
        switch (SettingsNormalizer.normalizeQuality(quality)) {
            case "balanced":
                budget = 18L;
                break;
            case "ultra":
            case "extreme":
                budget = 24L;
                break;
            default:
                budget = 20L;
                break;
        }
        return new AuroraProfile(48, 1.0F, 4, 0.9F, 1.1F, 1.0F, budget);
    }
}
