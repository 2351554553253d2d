/*
 * Converts a slider value into a size in the shortcut toolbar settings and applies it, as the
 * toolbar height in mode 0 and as the icon size otherwise.
 */
package unnamed;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.shortcut_toolbar_size.ShortcutToolbarSizeSettingFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Adds the slider offset for the selected size (mode 0: +32, otherwise +18) and applies it.
 */
public final class ToolbarSizeChangeListener implements Function1 {
    public final ShortcutToolbarSizeSettingFragment fragment;
    public final byte mode;

    public ToolbarSizeChangeListener(ShortcutToolbarSizeSettingFragment fragment, byte mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object value) {
        // Example: progress 10 gives 42 for the toolbar height in mode 0 and 28 for the icon size
        // otherwise. A value that is not an Integer throws ClassCastException.
        int progress = (Integer) value;
        int size = mode == 0 ? progress + 32 : progress + 18;
        if (mode == 0) {
            fragment.applyToolbarHeight(size, true);
        } else {
            fragment.applyIconSize(size, true);
        }
        return Unit.INSTANCE;
    }
}
