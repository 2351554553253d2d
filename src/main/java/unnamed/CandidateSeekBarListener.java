/*
 * Seek bar listener that calls the candidate display fragment's static preview-update helper with
 * the stored bar and two labels each time the bar's progress changes.
 */
package unnamed;

import android.widget.SeekBar;
import android.widget.TextView;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_geometry.CandidateDisplayPreferenceFragment;

public final class CandidateSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final TextView label;
    public final SeekBar seekBar;
    public final TextView valueLabel;

    public CandidateSeekBarListener(SeekBar seekBar, TextView textView, TextView textView2) {
        this.seekBar = seekBar;
        this.label = textView;
        this.valueLabel = textView2;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Uses the stored bar rather than the callback's argument and ignores the new progress and
        // fromUser flag, so programmatic changes refresh the preview just as user drags do.
        CandidateDisplayPreferenceFragment.updateFontSizePreview(this.seekBar, this.label, this.valueLabel);
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
