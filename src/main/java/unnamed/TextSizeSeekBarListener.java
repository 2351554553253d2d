/*
 * Refreshes the candidate text size dialog's value label and sample text whenever its bar moves,
 * by passing the three views it holds to CandidateDisplayPreferenceFragment.updateFontSizePreview.
 * Nothing is stored here; TextSizeDialogListener saves the size on OK.
 */
package unnamed;

import android.widget.SeekBar;
import android.widget.TextView;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_geometry.CandidateDisplayPreferenceFragment;

/** Keeps the value and the sample text of the candidate text size dialog in step with its bar. */
public final class TextSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final SeekBar bar;
    public final TextView valueView;
    public final TextView previewView;

    public TextSizeSeekBarListener(SeekBar bar, TextView valueView, TextView previewView) {
        this.bar = bar;
        this.valueView = valueView;
        this.previewView = previewView;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is ignored, so programmatic changes refresh the preview as well as drags. The
        // held bar is passed rather than the seekBar argument.
        CandidateDisplayPreferenceFragment.updateFontSizePreview(bar, valueView, previewView);
    }

    /**
     * Touch start and stop need no work because the preview already follows each progress change.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
