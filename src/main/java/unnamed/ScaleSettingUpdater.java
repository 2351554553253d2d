/*
 * Stores one sizing value for a keyboard input mode, with the kind byte choosing the key family: 0
 * writes "gojuon" settings and any other value writes "tenkey" settings. The sizing item's ordinal
 * picks which setting is written. Text sizes go to PreferenceStore with the mode and the Float
 * itself, while width, height and icon scales are cast to int percents. An ordinal without a case
 * writes nothing, and every path returns Unit.
 */
package unnamed;

import android.content.SharedPreferences;

import com.obvino.custom_keyboard.data.KeyboardInputMode;
import kotlin.Unit;

public final class ScaleSettingUpdater implements TriFunction {
    public final byte kind;

    public ScaleSettingUpdater(byte b) {
        this.kind = b;
    }

    @Override
    public final Object apply(Object mode, Object item, Object value) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        KeyboardInputMode keyboardInputMode = (KeyboardInputMode) mode;
        SizingItem sizingItem = (SizingItem) item;
        Float f = (Float) value;
        switch (kind) {
            case 0:
                // A null value fails here before anything is written. The int casts below truncate
                // toward zero, so 87.9 becomes 87.
                float floatValue = f.floatValue();
                keyboardInputMode.getClass();
                sizingItem.getClass();
                // Ordinal 1 writes nothing in this family, while the other family calls
                // setCustomTextSize with the flag set to true for it.
                switch (sizingItem.ordinal()) {
                    case 0:
                        PreferenceStore.INSTANCE.setCustomTextSize("gojuon", keyboardInputMode, false, f);
                        break;
                    case 1:
                        break;
                    case 2:
                        PreferenceStore widthPrefs = PreferenceStore.INSTANCE;
                        // Width and height percents go through putClampedPercent with bounds 60
                        // and 140, and the icon scale further down uses 40 and 200, each under its
                        // own preference key.
                        StringFormatter.putClampedPercent((int) floatValue, 60, 140, HashCombiner.edit(), "gojuon_key_width_scale_percent");
                        break;
                    case 3:
                        PreferenceStore heightPrefs = PreferenceStore.INSTANCE;
                        StringFormatter.putClampedPercent((int) floatValue, 60, 140, HashCombiner.edit(), "gojuon_key_height_scale_percent");
                        break;
                    case 4:
                        PreferenceStore iconPrefs = PreferenceStore.INSTANCE;
                        StringFormatter.putClampedPercent((int) floatValue, 40, 200, HashCombiner.edit(), "gojuon_special_icon_scale_percent");
                        break;
                    case 5:
                        PreferenceStore specialScalePrefs = PreferenceStore.INSTANCE;
                        // The special-key text size takes the float itself, without the int
                        // truncation used for the percent settings.
                        PreferenceStore.setGojuonSpecialKeyTextSize(floatValue);
                        break;
                    case 6:
                        PreferenceStore specialWidthPrefs = PreferenceStore.INSTANCE;
                        StringFormatter.putClampedPercent((int) floatValue, 60, 140, HashCombiner.edit(), "gojuon_special_key_width_scale_percent");
                        break;
                    case 7:
                        PreferenceStore specialHeightPrefs = PreferenceStore.INSTANCE;
                        StringFormatter.putClampedPercent((int) floatValue, 60, 140, HashCombiner.edit(), "gojuon_special_key_height_scale_percent");
                        break;
                }
                return unit;
            default:
                float percent = f.floatValue();
                keyboardInputMode.getClass();
                sizingItem.getClass();
                // This family handles ordinals 0 to 3 only: text size with the flag false and then
                // true, then width and height percents through dedicated setters that get no
                // explicit bounds here.
                switch (sizingItem.ordinal()) {
                    case 0:
                        PreferenceStore.INSTANCE.setCustomTextSize("tenkey", keyboardInputMode, false, f);
                        break;
                    case 1:
                        PreferenceStore.INSTANCE.setCustomTextSize("tenkey", keyboardInputMode, true, f);
                        break;
                    case 2:
                        PreferenceStore tenKeyWidthPrefs = PreferenceStore.INSTANCE;
                        PreferenceStore.setTenKeyWidthPercent((int) percent);
                        break;
                    case 3:
                        PreferenceStore tenKeyHeightPrefs = PreferenceStore.INSTANCE;
                        PreferenceStore.setTenKeyHeightPercent((int) percent);
                        break;
                }
                return unit;
        }
    }
}
