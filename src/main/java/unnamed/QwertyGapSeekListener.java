/*
 * Reacts to the split slider on the gap screen. Each drag by the user stores the new progress for
 * the orientation held in the fragment's isLandscape flag, then redraws through the same static
 * refresh helper the orientation listener uses. Both listeners carry the same views and state, so
 * one refresh updates the value text, warning, slider and preview together. Touch start and stop
 * need no handling; all the work happens per progress change.
 */
package unnamed;

import android.widget.SeekBar;
import android.widget.TextView;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_geometry.QwertyGapFragment;

/**
 * Saves the split the user drags to for the shown orientation and redraws the gap screen.
 */
public final class QwertyGapSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final KeyboardPreferences keyboardPrefs;
    public final QwertyGapFragment fragment;
    public final StateHolder2 stateHolder;
    public final boolean romaji;
    public final TextView valueText;
    public final TextView warningText;
    public final SeekBar splitBar;
    public final KeyboardPreviewView preview;

    public QwertyGapSeekListener(KeyboardPreferences keyboardPrefs, QwertyGapFragment fragment, StateHolder2 stateHolder,
                                 boolean romaji, TextView valueText, TextView warningText, SeekBar splitBar, KeyboardPreviewView preview) {
        this.keyboardPrefs = keyboardPrefs;
        this.fragment = fragment;
        this.stateHolder = stateHolder;
        this.romaji = romaji;
        this.valueText = valueText;
        this.warningText = warningText;
        this.splitBar = splitBar;
        this.preview = preview;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The refresh sets the slider itself; only the user's moves are saved.
        if (fromUser) {
            // The fragment's current orientation flag, set by the radio listener, picks which
            // stored split receives this progress value.
            keyboardPrefs.saveSplit(progress, fragment.isLandscape);
            QwertyGapFragment.onCreateView$refreshPreview(keyboardPrefs, fragment, stateHolder, romaji, valueText, warningText, splitBar, preview);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
