package unnamed;

import com.obvino.custom_keyboard.data.KeyData;
import com.obvino.custom_keyboard.data.SumireSpecialKeyDirection;

/**
 * The receiver of SpecialKeyFunction, the function reference that matches
 * FlickKeyboardView.sumireSpecialKeyActionResolver (layout type, input mode, key, direction). The
 * first commit holds no class that implements it.
 */
public interface SpecialKeyHandler {
    Object handleSpecialKey(String layoutType, String inputMode, KeyData key, SumireSpecialKeyDirection direction);
}
