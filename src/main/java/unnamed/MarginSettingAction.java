/*
 * Callback that stores a Float from the margin settings screen into one keyboard size preference,
 * chosen by a byte, and then asks the fragment to refresh its margins.
 */
package unnamed;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.qwerty_button_size.QwertyMarginSettingFragment;

import kotlin.Unit;

public final class MarginSettingAction implements SingleArgFunction {
    /**
     * Selects the setter: 0 top, 1 bottom, 2 left, 3 right margin, 4 gap, 5 key height, 6 row
     * height, 7 text size; any other value sets label size.
     */
    public final byte marginType;
    public final QwertyMarginSettingFragment fragment;

    public MarginSettingAction(QwertyMarginSettingFragment qwertyMarginSettingFragment, byte b) {
        this.marginType = b;
        this.fragment = qwertyMarginSettingFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.marginType;
        Unit unit = Unit.INSTANCE;
        QwertyMarginSettingFragment qwertyMarginSettingFragment = this.fragment;
        Float f = (Float) obj;
        // A null value throws NullPointerException here, before any preference is written.
        f.getClass();
        // Each case calls getPreferenceStore and discards the result, then writes through a static
        // PreferenceStore setter, and calls refreshMargins only after that write.
        switch (b) {
            case 0:
                qwertyMarginSettingFragment.getPreferenceStore();
                PreferenceStore.setKeyMarginTop(f.floatValue());
                qwertyMarginSettingFragment.refreshMargins();
                break;
            case 1:
                qwertyMarginSettingFragment.getPreferenceStore();
                PreferenceStore.setKeyMarginBottom(f.floatValue());
                qwertyMarginSettingFragment.refreshMargins();
                break;
            case 2:
                qwertyMarginSettingFragment.getPreferenceStore();
                PreferenceStore.setKeyMarginLeft(f.floatValue());
                qwertyMarginSettingFragment.refreshMargins();
                break;
            case 3:
                qwertyMarginSettingFragment.getPreferenceStore();
                PreferenceStore.setKeyMarginRight(f.floatValue());
                qwertyMarginSettingFragment.refreshMargins();
                break;
            case 4:
                qwertyMarginSettingFragment.getPreferenceStore();
                PreferenceStore.setKeyMarginGap(f.floatValue());
                qwertyMarginSettingFragment.refreshMargins();
                break;
            case 5:
                qwertyMarginSettingFragment.getPreferenceStore();
                PreferenceStore.setKeyHeight(f.floatValue());
                qwertyMarginSettingFragment.refreshMargins();
                break;
            case 6:
                qwertyMarginSettingFragment.getPreferenceStore();
                PreferenceStore.setRowHeight(f.floatValue());
                qwertyMarginSettingFragment.refreshMargins();
                break;
            case 7:
                qwertyMarginSettingFragment.getPreferenceStore();
                PreferenceStore.setTextSize(f.floatValue());
                qwertyMarginSettingFragment.refreshMargins();
                break;
            // Values outside 0 to 7, negative bytes included, land here, so any other type writes
            // the label size.
            default:
                qwertyMarginSettingFragment.getPreferenceStore();
                PreferenceStore.setLabelSize(f.floatValue());
                qwertyMarginSettingFragment.refreshMargins();
                break;
        }
        // The result is always Unit.INSTANCE and carries no data.
        return unit;
    }
}
