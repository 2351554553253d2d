package unnamed;

import com.emysti.edou.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * The candidate tabs: prediction (予測変換), normal conversion (通常変換) and alphanumeric or kana
 * as typed (英数・かな). Labels are chosen by ordinal, and name() is stored in the tab order.
 */
public enum InputConversionMode {
    PREDICTION,
    CONVERSION,
    EISU_KANA;

    public static final EnumEntries<InputConversionMode> ENTRIES = EnumEntriesKt.enumEntries(values());

    /** The title of this mode's candidate tab, on the keyboard and on the tab order screen. */
    public int tabTitle() {
        return ordinal() == 0 ? R.string.candidate_display_tab_prediction
                : ordinal() == 1 ? R.string.candidate_display_tab_conversion : R.string.candidate_display_tab_alphanumeric;
    }
}
