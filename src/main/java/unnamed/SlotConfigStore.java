package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType;

import java.util.Locale;

/**
 * The keyboard each slot shows, saved in the default preferences under the slot's lower-case
 * name: its keyboard type and, for a CUSTOM keyboard, its layout's stable id (the split keyboard
 * screen's choice for the slot, which makes it a CUSTOM slot while no type is saved). A slot with nothing
 * saved shows the ten-key keyboard.
 */
public final class SlotConfigStore {
    private final SharedPreferences prefs;

    public SlotConfigStore(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    private static String key(KeyId slot) {
        return "keyboard_slot_" + slot.name().toLowerCase(Locale.ROOT);
    }

    public SlotConfig configFor(KeyId slot) {
        String typeName = prefs.getString(key(slot) + "_type", null);
        String layoutId = prefs.getString(layoutKey(slot), null);
        // a layout picked on the split keyboard screen, while no keyboard is saved for the slot, is the slot's keyboard
        KeyboardType type = typeName != null ? KeyboardType.valueOf(typeName) : layoutId != null ? KeyboardType.CUSTOM : KeyboardType.TENKEY;
        return new SlotConfig(type, layoutId);
    }

    public void save(KeyId slot, SlotConfig config) {
        prefs.edit().putString(key(slot) + "_type", config.keyboardType.name())
                .putString(layoutKey(slot), config.customLayoutId).apply();
    }

    /** The slot's custom layout, as the split keyboard screen stores it (UiUpdateCollector kind 22). */
    private static String layoutKey(KeyId slot) {
        return "split_keyboard_" + slot.name().toLowerCase(Locale.ROOT) + "_custom";
    }
}
