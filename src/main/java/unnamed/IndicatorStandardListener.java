/*
 * Clears one stored candidate indicator colour when the dialog's button is pressed, so the
 * indicator falls back to the colour used when none is stored. The dialog item and the dark-mode
 * flag are fixed when the listener is built.
 */
package unnamed;

import com.afollestad.materialdialogs.MaterialDialog;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.CandidateIndicatorPreferenceFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The indicator colour dialog's "standard" button: drops the picked colour of one type and variant. */
public final class IndicatorStandardListener implements Function1 {
    public final CandidateIndicatorPreferenceFragment fragment;
    public final CandidateItem6 candidateItem;
    public final boolean isDarkMode;

    public IndicatorStandardListener(CandidateIndicatorPreferenceFragment fragment, CandidateItem6 candidateItem, boolean isDarkMode) {
        this.fragment = fragment;
        this.candidateItem = candidateItem;
        this.isDarkMode = isDarkMode;
    }

    /**
     * The cast of the dialog argument throws on anything that is not a MaterialDialog, and
     * getClass throws on null, before any preference is touched.
     */
    @Override
    public final Object invoke(Object dialog) {
        ((MaterialDialog) dialog).getClass();
        // The key depends on both the item and isDarkMode, so only that one light or dark variant
        // is removed; apply writes in the background.
        this.fragment.getPreferences().edit().remove(ColorAndUiUtils.Companion.candidateColorKey(this.candidateItem, this.isDarkMode)).apply();
        return Unit.INSTANCE;
    }
}
