package unnamed;

import android.content.res.ColorStateList;

/** Colors registered for a TabLayout; the ripple color is what the split layout restores. */
public final class TabColorState {
    public ColorStateList rippleColor;
}
