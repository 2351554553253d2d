/*
 * Zero-argument function that computes a color from the context's colorPrimary theme attribute
 * each time it is invoked, returning either that color or a faint translucent copy, depending on
 * mode.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;

import com.emysti.edou.R;
import kotlin.jvm.functions.Function0;

public final class ThemeColorSupplier extends ArityFunction implements Function0 {
    public final byte mode;
    public final Context context;

    public ThemeColorSupplier(Context context, byte mode) {
        super(0);
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Object helperKeyboardColor;
        Object selectedTabIconColor;
        byte mode = this.mode;
        Context context = this.context;
        switch (mode) {
            case 0:
                selectedTabIconColor = Clock.resolveThemeColor(context, null, R.attr.colorPrimary, null, 10);
                return selectedTabIconColor;
            default:
                int helperIconActiveColor = Clock.resolveThemeColor(context, null, R.attr.colorPrimary, null, 10);
                // Any mode other than 0 keeps the primary color's red, green and blue but sets
                // alpha to 30 of 255, roughly 12 percent opacity.
                helperKeyboardColor = Color.argb(30, Color.red(helperIconActiveColor), Color.green(helperIconActiveColor), Color.blue(helperIconActiveColor));
                return helperKeyboardColor;
        }
    }
}
