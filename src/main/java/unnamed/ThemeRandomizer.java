/*
 * Keeps five fixed colour presets, each holding four colours of three float components, and tracks
 * a current and a next preset along with a transition duration and start time. It can also pick a
 * random preset other than a named one.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class ThemeRandomizer {

    public static final List<ThemePreset> PRESETS = ArrayUtils.listOf(new ThemePreset[]{new ThemePreset("Midnight Aurora", new CinematicWaveColor(0.012f, 0.018f, 0.05f), new CinematicWaveColor(0.2f, 0.88f, 1.0f), new CinematicWaveColor(0.52f, 0.28f, 0.92f), new CinematicWaveColor(0.78f, 0.92f, 1.0f)), new ThemePreset("Deep Ocean", new CinematicWaveColor(0.0f, 0.04f, 0.07f), new CinematicWaveColor(0.16f, 0.86f, 0.86f), new CinematicWaveColor(0.1f, 0.22f, 0.76f), new CinematicWaveColor(0.7f, 1.0f, 0.96f)), new ThemePreset("Purple Nebula", new CinematicWaveColor(0.035f, 0.01f, 0.06f), new CinematicWaveColor(0.86f, 0.22f, 0.82f), new CinematicWaveColor(0.3f, 0.24f, 0.92f), new CinematicWaveColor(0.88f, 0.74f, 1.0f)), new ThemePreset("Golden Dusk", new CinematicWaveColor(0.055f, 0.032f, 0.018f), new CinematicWaveColor(1.0f, 0.62f, 0.2f), new CinematicWaveColor(0.9f, 0.42f, 0.46f), new CinematicWaveColor(1.0f, 0.9f, 0.72f)), new ThemePreset("Silver Mist", new CinematicWaveColor(0.035f, 0.04f, 0.048f), new CinematicWaveColor(0.58f, 0.74f, 0.9f), new CinematicWaveColor(0.42f, 0.34f, 0.56f), new CinematicWaveColor(0.9f, 0.94f, 0.96f))});

    public ThemeMode mode = ThemeMode.DEFAULT;

    public final Random random = new Random();

    /**
     * Starts on the first preset, with the second as the next one.
     */
    public ThemePreset current = PRESETS.get(0);

    public ThemePreset next = PRESETS.get(1);

    /**
     * The transition lasts 18000 milliseconds, that is 18 seconds.
     */
    public long durationMs = 18000;

    public long startTime;

    // Picks a random preset whose name differs from the given one.
    public final ThemePreset randomPresetExcluding(String name) {
        // Names are compared exactly: excluding the first preset's name picks uniformly among the
        // other four, and a name not in the list picks among all five.
        ArrayList arrayList = new ArrayList();
        for (ThemePreset preset : PRESETS) {
            if (!preset.name.equals(name)) {
                arrayList.add(preset);
            }
        }
        return (ThemePreset) arrayList.get(this.random.nextInt(arrayList.size()));
    }
}
