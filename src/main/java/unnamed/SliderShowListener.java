package unnamed;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

/**
 * Once the slider dialog shows, its neutral button (where the dialog has one) moves the slider
 * back to the allowed value closest to defaultValue without closing the dialog.
 */
public final class SliderShowListener implements DialogInterface.OnShowListener {
    private final AlertDialog dialog;
    private final List<Integer> values;
    private final int defaultValue;
    private final SeekBar bar;

    public SliderShowListener(AlertDialog dialog, List<Integer> values, SettingsRepository repository, int defaultValue, SeekBar bar) {
        this.dialog = dialog;
        this.values = values;
        this.defaultValue = defaultValue;
        this.bar = bar;
    }

    @Override
    public void onShow(DialogInterface shown) {
        Button reset = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        if (reset != null) {
            reset.setOnClickListener(v -> bar.setProgress(Math.max(0, values.indexOf(SettingsRepository.closestValue(defaultValue, values)))));
        }
    }
}
