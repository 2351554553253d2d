/*
 * Stores a colour picked in a colour dialog into the fragment's shared preferences, under a key
 * built from the candidate item's key and the light or dark theme.
 */
package unnamed;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.CandidateIndicatorPreferenceFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CandidateColorSaver implements Function2 {

    public final CandidateIndicatorPreferenceFragment fragment;

    public final CandidateItem6 candidateItem;

    public final boolean isDarkMode;

    public CandidateColorSaver(CandidateIndicatorPreferenceFragment fragment, CandidateItem6 candidateItem, boolean isDarkMode) {
        this.fragment = fragment;
        this.candidateItem = candidateItem;
        this.isDarkMode = isDarkMode;
    }

    @Override
    public final Object invoke(Object editorArg, Object colorArg) {
        MaterialDialog dialogColor = (MaterialDialog) editorArg;
        int color = (Integer) colorArg;
        int companionValue = CandidateIndicatorPreferenceFragment.$stable;
        dialogColor.getClass();
        // The key is candidate_character_<key>_color_ followed by dark or light, so key x in dark
        // mode gives candidate_character_x_color_dark. apply() writes asynchronously, and the
        // dialog argument is only null-checked.
        this.fragment.getPreferences().edit().putInt(HashUtil.concat("candidate_character_", this.candidateItem.key, "_color_", this.isDarkMode ? "dark" : "light"), color).apply();
        return Unit.INSTANCE;
    }
}
