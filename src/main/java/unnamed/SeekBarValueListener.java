/*
 * Seek bar listener that shows progress divided by ten with one decimal and a unit suffix, and
 * forwards that value to a callback only for user changes; progress below the minimum snaps up to
 * it.
 */
package unnamed;

import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Locale;

public final class SeekBarValueListener implements SeekBar.OnSeekBarChangeListener {
    public final int limit;

    public final TextView valueLabel;

    public final String unit;

    public final SingleArgFunction valueCallback;

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }


    public SeekBarValueListener(int limit, TextView valueLabel, String unit, SingleArgFunction valueCallback) {
        this.limit = limit;
        this.valueLabel = valueLabel;
        this.unit = unit;
        this.valueCallback = valueCallback;
    }


    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // With limit 5 and progress 3, the label reads 0.5 plus the unit, the callback gets 0.5
        // when the user moved the bar, and setProgress(5) moves the bar back. That call triggers
        // this listener again with progress 5.
        if (progress < this.limit) {
            this.valueLabel.setText(String.format(Locale.US, "%.1f%s", Arrays.copyOf(new Object[]{limit / 10.0f, unit},
                    2)));


            if (fromUser) {
                this.valueCallback.invoke(Float.valueOf(this.limit / 10.0f));
            }

            if (seekBar != null)
                seekBar.setProgress(this.limit);
        } else {
            TextView valueLabel = this.valueLabel;
            // Locale.US keeps the decimal separator a dot whatever the device locale.
            Object[] args = new Object[]{progress / 10.0f, unit};
            valueLabel.setText(String.format(Locale.US, "%.1f%s", Arrays.copyOf(args, 2)));

            if (fromUser)
                this.valueCallback.invoke(Float.valueOf(progress / 10.0f));
        }
    }
}
