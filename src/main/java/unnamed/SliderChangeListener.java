/*
 * Turns a seek bar's progress into label text. The progress is an index into values, and the
 * repository formats the integer found there under key, with suffix. Only onProgressChanged acts,
 * so the label follows every change, whether from the user or from code.
 */
package unnamed;

import android.widget.SeekBar;
import android.widget.TextView;

import java.util.List;

/** Shows the value under the slider's position (an index into values) in the label as it moves. */
public final class SliderChangeListener implements SeekBar.OnSeekBarChangeListener {
    private final List<Integer> values;
    private final TextView label;
    private final SettingsRepository repository;
    private final String key;
    private final String suffix;

    public SliderChangeListener(List<Integer> values, TextView label, SettingsRepository repository, String key, String suffix) {
        this.values = values;
        this.label = label;
        this.repository = repository;
        this.key = key;
        this.suffix = suffix;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // progress must stay within 0..values.size() - 1, or get throws; with values [10, 20, 30],
        // progress 2 formats 30.
        label.setText(repository.formatValue(key, values.get(progress), suffix));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
