package unnamed;

import androidx.preference.Preference;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_geometry.CandidateDisplayPreferenceFragment;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Takes a colour picked in a colour chooser. caseId picks what owner and extra are: 0 stores it
 * under the candidate display key extra and refreshes that screen; 12 stores the Gemma
 * handwriting pen colour and shows it on the preference extra.
 */
public final class CallbackHolder1 implements Function1 {
    public final Object owner;
    public final Object extra;
    public final byte caseId;

    public CallbackHolder1(Object owner, Object extra, byte caseId) {
        this.owner = owner;
        this.extra = extra;
        this.caseId = caseId;
    }

    @Override
    public final Object invoke(Object colorArg) {
        int color = (Integer) colorArg;
        switch (this.caseId) {
            case 0: {
                CandidateDisplayPreferenceFragment fragment = (CandidateDisplayPreferenceFragment) this.owner;
                PreferenceStore.edit().putInt((String) this.extra, color).apply();
                fragment.updateColorSettings();
                return Unit.INSTANCE;
            }
            default: {
                Preference preference = (Preference) this.extra;
                PreferenceStore.edit().putInt("gemma_handwriting_pen_color", color).apply();
                preference.setSummary(String.format(Locale.ROOT, "#%08X", color));
                return Unit.INSTANCE;
            }
        }
    }
}
