package unnamed;

import java.util.WeakHashMap;

/**
 * Colors registered per TabLayout (keys are the TabLayouts, values TabColorState). Weak keys let a
 * TabLayout go once its view is gone.
 */
public final class TabColorRegistry {
    public static final WeakHashMap colors = new WeakHashMap();

    private TabColorRegistry() {
    }
}
