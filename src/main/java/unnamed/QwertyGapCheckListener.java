/*
 * Holds the views and state that the gap screen's orientation radio group needs to redraw. On each
 * check change it sets the fragment's isLandscape flag, then hands everything to the fragment's
 * static refresh helper. QwertyGapSeekListener reads that same flag when it saves a split, so the
 * orientation chosen here decides which stored split a later drag changes.
 */
package unnamed;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_geometry.QwertyGapFragment;

/**
 * Switches the gap screen between portrait and landscape and redraws it for that orientation.
 */
public final class QwertyGapCheckListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * The fragment whose orientation flag this listener writes; the other fields are the views and
     * state passed unchanged to every refresh.
     */
    public final QwertyGapFragment fragment;
    public final RadioButton landscapeRadio;
    public final KeyboardPreferences keyboardPrefs;
    public final StateHolder2 stateHolder;
    public final boolean romaji;
    public final TextView valueText;
    public final TextView warningText;
    public final SeekBar splitBar;
    public final KeyboardPreviewView preview;

    public QwertyGapCheckListener(QwertyGapFragment fragment, RadioButton landscapeRadio, KeyboardPreferences keyboardPrefs, StateHolder2 stateHolder,
                                  boolean romaji, TextView valueText, TextView warningText, SeekBar splitBar, KeyboardPreviewView preview) {
        this.fragment = fragment;
        this.landscapeRadio = landscapeRadio;
        this.keyboardPrefs = keyboardPrefs;
        this.stateHolder = stateHolder;
        this.romaji = romaji;
        this.valueText = valueText;
        this.warningText = warningText;
        this.splitBar = splitBar;
        this.preview = preview;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked id other than the landscape button's counts as portrait, including the -1
        // that RadioGroup passes when the group is cleared.
        fragment.isLandscape = checkedId == landscapeRadio.getId();
        QwertyGapFragment.onCreateView$refreshPreview(keyboardPrefs, fragment, stateHolder, romaji, valueText, warningText, splitBar, preview);
    }
}
