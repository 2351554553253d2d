package unnamed;

import android.content.DialogInterface;
import android.widget.SeekBar;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_geometry.CandidateDisplayPreferenceFragment;

/**
 * OK of the candidate text size dialog (kind 0): stores the size that the bar shows, progress / 10
 * + 10 sp, and refreshes the screen.
 */
public final class TextSizeDialogListener implements DialogInterface.OnClickListener {
    public final SeekBar bar;
    public final CandidateDisplayPreferenceFragment fragment;
    public final byte kind;

    public TextSizeDialogListener(SeekBar bar, CandidateDisplayPreferenceFragment fragment, byte kind) {
        this.bar = bar;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PreferenceStore.setCandidateTextSize((bar.getProgress() / 10.0f) + 10.0f);
        fragment.updateColorSettings();
        fragment.updatePreview();
    }
}
