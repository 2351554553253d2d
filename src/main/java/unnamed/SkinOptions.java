/*
 * Fixed catalog of the four keyboard skins, each paired with a name string and a description
 * string, plus a lookup by skin id.
 */
package unnamed;

import com.emysti.edou.R;
import com.obvino.core.domain.skin.KeyboardSkinId;

import java.util.List;
import java.util.NoSuchElementException;

public abstract class SkinOptions {
    /**
     * The list keeps this order: DEFAULT first, then the light, dark and classic cupertino
     * variants.
     */
    public static final List skins = ArrayUtils.asList(new KeyboardThemeOption[]{new KeyboardThemeOption(KeyboardSkinId.DEFAULT, R.string.keyboard_skin_default, R.string.keyboard_skin_default_description), new KeyboardThemeOption(KeyboardSkinId.CUPERTINO_LIGHT, R.string.keyboard_skin_cupertino_light, R.string.keyboard_skin_light_description), new KeyboardThemeOption(KeyboardSkinId.CUPERTINO_DARK, R.string.keyboard_skin_cupertino_dark, R.string.keyboard_skin_dark_description), new KeyboardThemeOption(KeyboardSkinId.CUPERTINO_CLASSIC, R.string.keyboard_skin_cupertino_classic, R.string.keyboard_skin_classic_description)});

    public static KeyboardThemeOption findSkin(KeyboardSkinId keyboardSkinId) {
        // A null id throws NullPointerException before the search starts.
        keyboardSkinId.getClass();
        for (Object obj : skins) {
            // Matches by identity and returns the first match. An id that is not in the list ends
            // with NoSuchElementException rather than null.
            if (((KeyboardThemeOption) obj).id == keyboardSkinId) {
                return (KeyboardThemeOption) obj;
            }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }
}
