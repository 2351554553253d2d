/*
 * Subclass of jn4 that adds display-cutout handling to wrapped platform WindowInsets. It can
 * consume the cutout into a new WindowInsetsCompat or expose the cutout wrapped in jl0.
 */
package unnamed;

import android.view.DisplayCutout;
import android.view.WindowInsets;

import androidx.core.view.WindowInsetsCompat;

import java.util.Objects;

public class DisplayCutoutWindowInsets extends jn4 {
    public DisplayCutoutWindowInsets(WindowInsetsCompat insetsCompat, WindowInsets windowInsets) {
        super(insetsCompat, windowInsets);
    }

    // Insets with the display cutout consumed
    @Override
    public WindowInsetsCompat a() {
        return WindowInsetsCompat.h(this.c.consumeDisplayCutout(), null);
    }

    // Wraps the platform display cutout, or null when there is none
    @Override
    public jl0 e() {
        DisplayCutout displayCutout0 = this.c.getDisplayCutout();
        return displayCutout0 == null ? null : new jl0(displayCutout0);
    }

    @Override
    public boolean equals(Object object) {
        if(this == object) {
            return true;
        }
        if(!(object instanceof DisplayCutoutWindowInsets)) {
            return false;
        }
        // Equal only to another DisplayCutoutWindowInsets whose platform insets and g match by
        // Objects.equals and whose h matches through in4.z.
        return Objects.equals(this.c, ((DisplayCutoutWindowInsets)object).c) && Objects.equals(super.g, ((DisplayCutoutWindowInsets)object).g) && in4.z(super.h, ((DisplayCutoutWindowInsets)object).h);
    }

    @Override
    public int hashCode() {
        // Hashes only the platform insets, which equals also requires to match, so equal objects
        // hash alike.
        return this.c.hashCode();
    }
}
