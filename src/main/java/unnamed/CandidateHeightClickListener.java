/*
 * Handles clicks on the candidate height defaults screen, with the action chosen by kind: 0
 * navigates back, 1 opens the reset dialog, 2 saves the current height and resets the per-slot
 * values, and any other kind resets everything to defaults. Saving and resetting act on the
 * landscape or the portrait set of keys, depending on the fragment's orientation. Both write
 * through one editor, commit with apply, and then refresh the fragment's UI.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.candidate_view_height_setting.CandidateHeightDefaultsFragment;

import java.util.Iterator;

import kotlin.Pair;
import androidx.navigation.fragment.FragmentKt;

public final class CandidateHeightClickListener implements View.OnClickListener {
    public final byte kind;
    public final CandidateHeightDefaultsFragment fragment;

    public CandidateHeightClickListener(CandidateHeightDefaultsFragment candidateHeightDefaultsFragment, byte b) {
        this.kind = b;
        this.fragment = candidateHeightDefaultsFragment;
    }

    @Override
    public final void onClick(View view) {
        Pair savedPref;
        Pair heightPref;
        switch (this.kind) {
            case 0:
                FragmentKt.findNavController(this.fragment).popBackStack();
                return;
            case 1:
                this.fragment.showResetDialog();
                return;
            case 2:
                CandidateHeightDefaultsFragment candidateHeightDefaultsFragment = this.fragment;
                // prepareSave runs before the orientation and height are read, both here and in
                // the reset branch.
                candidateHeightDefaultsFragment.prepareSave();
                boolean isLandscape = candidateHeightDefaultsFragment.isLandscape();
                PreferenceStore.initialize();
                if (isLandscape) {
                    heightPref = PreferenceStore.LANDSCAPE_HEIGHT_PREF;
                } else {
                    heightPref = PreferenceStore.PORTRAIT_HEIGHT_PREF;
                }
                String str2 = (String) heightPref.getFirst();
                // The stored height is clamped to 30..300, and the pair's default is used when
                // nothing is stored; a stored 500 is saved as 300, and a stored 10 as 30.
                int height = KeyboardUtils.coerceInInt(PreferenceStore.readInt(((Number) heightPref.getSecond()).intValue(), str2), 30, 300);
                if (isLandscape) {
                    savedPref = PreferenceStore.LANDSCAPE_SAVED_PREF;
                } else {
                    savedPref = PreferenceStore.PORTRAIT_SAVED_PREF;
                }
                SharedPreferences.Editor preferenceEditor = HashCombiner.preferenceEditor();
                // Slots "1", "2" and "3" are each set to their default for the orientation, so
                // saving records the current height and resets all three slots.
                Iterator<String> it = ArrayUtils.asList("1", "2", "3").iterator();
                while (true) {
                    if (!it.hasNext()) {
                        // After the loop the clamped height goes under the saved key, and a single
                        // apply commits all four writes together.
                        preferenceEditor.putInt((String) savedPref.getFirst(), height);
                        preferenceEditor.apply();
                        candidateHeightDefaultsFragment.refreshUi();
                        return;
                    }
                    String id2 = (String) it.next();
                    PreferenceStore preferenceStore2 = PreferenceStore.INSTANCE;
                    int defaultFor = PreferenceStore.defaultFor(id2, isLandscape);
                    Pair keyPairFor = PreferenceStore.keyPairFor(id2, isLandscape);
                    preferenceEditor.putInt((String) keyPairFor.getFirst(), defaultFor);
                }
            default:
                CandidateHeightDefaultsFragment candidateHeightDefaultsFragment2 = this.fragment;
                candidateHeightDefaultsFragment2.prepareSave();
                boolean isLandscape2 = candidateHeightDefaultsFragment2.isLandscape();
                // The reset branch reads no current height and applies no clamping: each slot key
                // and the saved key go back to their pair's default value.
                Pair savedPref2 = isLandscape2 ? PreferenceStore.LANDSCAPE_SAVED_PREF : PreferenceStore.PORTRAIT_SAVED_PREF;
                SharedPreferences.Editor preferenceEditor2 = HashCombiner.preferenceEditor();
                Iterator<String> it2 = ArrayUtils.asList("1", "2", "3").iterator();
                while (it2.hasNext()) {
                    PreferenceStore preferenceStore3 = PreferenceStore.INSTANCE;
                    Pair keyPairFor2 = PreferenceStore.keyPairFor(it2.next(), isLandscape2);
                    preferenceEditor2.putInt((String) keyPairFor2.getFirst(), ((Number) keyPairFor2.getSecond()).intValue());
                }
                preferenceEditor2.putInt((String) savedPref2.getFirst(), ((Number) savedPref2.getSecond()).intValue());
                preferenceEditor2.apply();
                candidateHeightDefaultsFragment2.refreshUi();
                return;
        }
    }
}
