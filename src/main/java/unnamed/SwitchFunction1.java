/*
 * Implements one-argument functions whose behaviour is fixed by the id given at construction. Each
 * case casts the argument to the type it expects, so a mismatched argument throws
 * ClassCastException. Cases 6 to 21 delegate to HierarchicalKanaDefaultDefinitions row builders,
 * cases 22 and 24 to 28 read fields of a BunsetsuSegmentState, and every id not listed, including
 * negative bytes and any value above 28, wraps a CharSequence in a new SpannableString.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.SpannableString;
import android.widget.TextView;

import com.obvino.custom_keyboard.data.KanaRowColumnOverridesBuilder;
import com.obvino.custom_keyboard.data.KanaRowStageOverridesBuilder;
import com.obvino.custom_keyboard.data.KeyboardInputMode;
import com.obvino.custom_keyboard.layout.HierarchicalKanaDefaultDefinitions;
import com.obvino.gojuon_keyboard.GojuonKeyboardView;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import java.util.ArrayList;
import java.util.Set;
import kotlin.Unit;

public final class SwitchFunction1 implements SingleArgFunction {
    public final byte id;

    public SwitchFunction1(byte id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        byte id = this.id;
        Unit unit = Unit.INSTANCE;
        switch (id) {
            case 0:
                Throwable it = (Throwable) obj;
                return it.getCause();
            case 1:
                TextView populateChipRow = (TextView) obj;
                return GojuonKeyboardView.populateChipRowItem(populateChipRow);
            case 2:
                KeyboardInputMode resetSizingOverrides = (KeyboardInputMode) obj;
                PreferenceStore keyboardSettings = PreferenceStore.INSTANCE;
                // Sizing overrides are cleared for the given mode in every case; a null mode also
                // resets the shared gojuon scale keys below.
                PreferenceStore.clearSizingOverrides(resetSizingOverrides, "gojuon");
                if (resetSizingOverrides == null) {
                    // Each key is written through its own editor and apply() call, so the five
                    // writes are queued asynchronously one at a time rather than in a single
                    // batch.
                    SharedPreferences.Editor editor = HashUtils.editPreferences();
                    // The four scale keys store 100 passed through coerceInInt with bounds 60 and
                    // 140.
                    editor.putInt("gojuon_key_width_scale_percent", KeyboardUtils.coerceInInt(100, 60, 140));
                    editor.apply();
                    SharedPreferences.Editor editor2 = PreferenceStore.getPreferences().edit();
                    editor2.getClass();
                    editor2.putInt("gojuon_key_height_scale_percent", KeyboardUtils.coerceInInt(100, 60, 140));
                    editor2.apply();
                    SharedPreferences.Editor editor3 = PreferenceStore.getPreferences().edit();
                    editor3.getClass();
                    editor3.putInt("gojuon_special_key_width_scale_percent", KeyboardUtils.coerceInInt(100, 60, 140));
                    editor3.apply();
                    SharedPreferences.Editor editor4 = PreferenceStore.getPreferences().edit();
                    editor4.getClass();
                    editor4.putInt("gojuon_special_key_height_scale_percent", KeyboardUtils.coerceInInt(100, 60, 140));
                    editor4.apply();
                    SharedPreferences.Editor editor5 = PreferenceStore.getPreferences().edit();
                    editor5.getClass();
                    // The icon scale uses wider bounds, 40 to 200, and its editor is handed to
                    // putClampedInt instead of being applied here.
                    StringFormatter.putClampedInt(100, 40, 200, editor5, "gojuon_special_icon_scale_percent");
                    PreferenceStore.setGojuonSpecialKeyTextSize(18.0f);
                }
                return unit;
            case 3:
                KeyboardInputMode it2 = (KeyboardInputMode) obj;
                PreferenceStore keyboardSettings2 = PreferenceStore.INSTANCE;
                // True when no custom text size is stored for this mode under the gojuon prefix.
                return PreferenceStore.getCustomTextSize("gojuon", it2, false) == null;
            case 4:
                ((Integer) obj).intValue();
                return new ArrayList();
            case 5:
                ((Integer) obj).intValue();
                return new ArrayList();
            case 6:
                // Ids do not follow row order (for example 12 gives fourth-row columns and 18
                // fourth-row stages), so match each id to its builder by this table rather than by
                // counting.
                return HierarchicalKanaDefaultDefinitions.firstRowColumns((KanaRowColumnOverridesBuilder) obj);
            case 7:
                return HierarchicalKanaDefaultDefinitions.firstRowStages((KanaRowStageOverridesBuilder) obj);
            case 8:
                return HierarchicalKanaDefaultDefinitions.secondRowStages((KanaRowStageOverridesBuilder) obj);
            case 9:
                return HierarchicalKanaDefaultDefinitions.secondRowColumns((KanaRowColumnOverridesBuilder) obj);
            case 10:
                return HierarchicalKanaDefaultDefinitions.thirdRowColumns((KanaRowColumnOverridesBuilder) obj);
            case 11:
                return HierarchicalKanaDefaultDefinitions.thirdRowStages((KanaRowStageOverridesBuilder) obj);
            case 12:
                return HierarchicalKanaDefaultDefinitions.fourthRowColumns((KanaRowColumnOverridesBuilder) obj);
            case 13:
                return HierarchicalKanaDefaultDefinitions.fifthRowColumns((KanaRowColumnOverridesBuilder) obj);
            case 14:
                return HierarchicalKanaDefaultDefinitions.sixthRowColumns((KanaRowColumnOverridesBuilder) obj);
            case 15:
                return HierarchicalKanaDefaultDefinitions.seventhRowColumns((KanaRowColumnOverridesBuilder) obj);
            case 16:
                return HierarchicalKanaDefaultDefinitions.eighthRowColumns((KanaRowColumnOverridesBuilder) obj);
            case 17:
                return HierarchicalKanaDefaultDefinitions.ninthRowColumns((KanaRowColumnOverridesBuilder) obj);
            case 18:
                return HierarchicalKanaDefaultDefinitions.fourthRowStages((KanaRowStageOverridesBuilder) obj);
            case 19:
                return HierarchicalKanaDefaultDefinitions.tenthRowColumns((KanaRowColumnOverridesBuilder) obj);
            case 20:
                return HierarchicalKanaDefaultDefinitions.fifthRowStages((KanaRowStageOverridesBuilder) obj);
            case 21:
                return HierarchicalKanaDefaultDefinitions.eleventhRowColumns((KanaRowColumnOverridesBuilder) obj);
            case 22:
                BunsetsuSegmentState it3 = (BunsetsuSegmentState) obj;
                // The IMEService.sharedSet reads in these cases have no effect on the result; each
                // returns displayText, except case 27, which returns reading.
                Set set = IMEService.sharedSet;
                return it3.displayText;
            case 23:
                ((Boolean) obj).booleanValue();
                Set set2 = IMEService.sharedSet;
                return unit;
            case 24:
                BunsetsuSegmentState it4 = (BunsetsuSegmentState) obj;
                Set set3 = IMEService.sharedSet;
                return it4.displayText;
            case 25:
                BunsetsuSegmentState it5 = (BunsetsuSegmentState) obj;
                Set set4 = IMEService.sharedSet;
                return it5.displayText;
            case 26:
                BunsetsuSegmentState it6 = (BunsetsuSegmentState) obj;
                Set set5 = IMEService.sharedSet;
                return it6.displayText;
            case 27:
                BunsetsuSegmentState it7 = (BunsetsuSegmentState) obj;
                Set set6 = IMEService.sharedSet;
                return it7.reading;
            case 28:
                BunsetsuSegmentState it8 = (BunsetsuSegmentState) obj;
                Set set7 = IMEService.sharedSet;
                return it8.displayText;
            default:
                CharSequence span = (CharSequence) obj;
                Set set8 = IMEService.sharedSet;
                return new SpannableString(span);
        }
    }
}
