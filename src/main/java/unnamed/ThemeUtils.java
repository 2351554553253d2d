/*
 * Reads colors and color state lists from a Context's theme and derives a disabled variant of a
 * theme color. TEMP_ARRAY is one shared attribute slot that each lookup overwrites, and tempValue
 * gives each thread its own reusable TypedValue.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;

public abstract class ThemeUtils {
    public static final int[] DISABLED_STATE_SET = {-16842910};
    public static final int[] FOCUSED_STATE_SET = {16842908};
    public static final int[] PRESSED_STATE_SET = {16842919};
    public static final int[] CHECKED_STATE_SET = {16842912};
    public static final int[] EMPTY_STATE_SET = new int[0];
    public static final int[] TEMP_ARRAY = new int[1];
    public static final ThreadLocal<TypedValue> tempValue = new ThreadLocal<>();

    /**
     * Only logs when windowActionBar is missing; it never throws.
     */
    public static void checkAppCompatTheme(Context context, View view) {
        TypedArray typedArray = context.obtainStyledAttributes(androidx.appcompat.R.styleable.AppCompatTheme);
        try {
            // Presence of windowActionBar is taken as the sign of an AppCompat theme; when it is
            // absent, the logged error names the view's class. The array is recycled either way.
            if (typedArray.hasValue(androidx.appcompat.R.styleable.AppCompatTheme_windowActionBar)) {
                return;
            }
            StringBuilder sb = new StringBuilder("View ");
            sb.append(view.getClass());
            sb.append(" is an AppCompat widget that can only be used with a Theme.AppCompat theme (or descendant).");
            Log.e("ThemeUtils", sb.toString());
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * A stateful list yields its color for DISABLED_STATE_SET, falling back to its default.
     * Otherwise, the theme color's alpha is scaled by disabledAlpha: alpha 255 with 0.5 gives
     * 127.5, which rounds to 128.
     */
    public static int getDisabledColor(Context context, int themeAttr) {
        ColorStateList colorStateList = resolveColorStateList(context, themeAttr);
        if (colorStateList != null && colorStateList.isStateful()) {
            return colorStateList.getColorForState(DISABLED_STATE_SET, colorStateList.getDefaultColor());
        }
        ThreadLocal<TypedValue> threadLocal = tempValue;
        TypedValue typedValue = threadLocal.get();
        if (typedValue == null) {
            typedValue = new TypedValue();
            threadLocal.set(typedValue);
        }
        // The per-thread TypedValue is created on first use; getFloat expects the attribute to
        // resolve to a float.
        context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, typedValue, true);
        float f = typedValue.getFloat();
        int themeColor = getThemeColor(context, themeAttr);
        return androidx.core.graphics.ColorUtils.setAlphaComponent(themeColor, Math.round(Color.alpha(themeColor) * f));
    }

    public static int getThemeColor(Context context, int themeAttr) {
        int[] attrs = TEMP_ARRAY;
        attrs[0] = themeAttr;
        TypedArray typedArray = context.obtainStyledAttributes(null, attrs);
        try {
            // Returns 0 when the attribute is missing or is not a color.
            return typedArray.getColor(0, 0);
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Prefers loading the resource id through AppCompatResources. With no value, id 0 or a null
     * load, it falls back to the array's own color state list, which can be null when the
     * attribute is unset.
     */
    public static ColorStateList resolveColorStateList(Context context, int themeAttr) {
        int[] attrs = TEMP_ARRAY;
        attrs[0] = themeAttr;
        TypedArray typedArray = context.obtainStyledAttributes(null, attrs);
        try {
            if (typedArray.hasValue(0)) {
                int resourceId = typedArray.getResourceId(0, 0);
                if (resourceId != 0) {
                    ColorStateList colorStateList = AppCompatResources.getColorStateList(context, resourceId);
                    if (colorStateList != null) {
                        return colorStateList;
                    }
                }
            }
            return typedArray.getColorStateList(0);
        } finally {
            typedArray.recycle();
        }
    }
}
