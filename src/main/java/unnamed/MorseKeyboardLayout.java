/*
 * Holds the morse maps in an ordered list; the no-argument constructor gives a layout with no maps
 * at all.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/** The maps the morse keyboard switches between, in order. */
public final class MorseKeyboardLayout {
    public final List<MorseMap> maps;

    public MorseKeyboardLayout() {
        this(Collections.emptyList());
    }

    public MorseKeyboardLayout(List<MorseMap> maps) {
        this.maps = maps;
    }

    /**
     * Stores the given list itself, unfiltered and uncopied.
     */
    public static MorseKeyboardLayout from(List<MorseMap> enabledMaps) {
        return new MorseKeyboardLayout(enabledMaps);
    }
}
