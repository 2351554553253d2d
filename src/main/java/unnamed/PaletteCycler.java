package unnamed;

import java.util.Random;

/**
 * Moves the aurora through its built-in palettes: current blends into next over transitionMillis
 * from transitionStartMillis, and then a new next is picked. In the "custom" color mode current
 * and next are the user's palette.
 */
public final class PaletteCycler {
    public static final AuroraPalette[] PALETTES = {
        new AuroraPalette("Polar", new AuroraColor(0.02F, 0.04F, 0.08F), new AuroraColor(0.16F, 0.85F, 0.62F), new AuroraColor(0.35F, 0.45F, 0.95F), new AuroraColor(0.8F, 1.0F, 0.92F)),
        new AuroraPalette("Dusk", new AuroraColor(0.06F, 0.03F, 0.08F), new AuroraColor(0.95F, 0.45F, 0.35F), new AuroraColor(0.62F, 0.3F, 0.85F), new AuroraColor(1.0F, 0.85F, 0.7F)),
        new AuroraPalette("Ocean", new AuroraColor(0.01F, 0.04F, 0.07F), new AuroraColor(0.1F, 0.55F, 0.9F), new AuroraColor(0.2F, 0.85F, 0.8F), new AuroraColor(0.75F, 0.92F, 1.0F)),
        new AuroraPalette("Ember", new AuroraColor(0.07F, 0.03F, 0.02F), new AuroraColor(0.95F, 0.55F, 0.15F), new AuroraColor(0.9F, 0.2F, 0.3F), new AuroraColor(1.0F, 0.9F, 0.6F)),
    };

    public AuroraSettings settings = new AuroraSettings();
    public final Random random = new Random();
    public AuroraPalette current;
    public AuroraPalette next;
    public long transitionStartMillis;
    public long transitionMillis = 18000L;

    public PaletteCycler() {
        this.current = pickPalette(null);
        this.next = pickPalette(this.current.name);
    }

    /** A random built-in palette whose name is not excludedName. */
    public final AuroraPalette pickPalette(String excludedName) {
        while (true) {
            AuroraPalette palette = PALETTES[this.random.nextInt(PALETTES.length)];
            if (!palette.name.equals(excludedName)) {
                return palette;
            }
        }
    }
}
