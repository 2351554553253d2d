/*
 * Resets two popup-style seek bars when clicked, then reapplies the style so the preview and
 * callback see the reset values. Both progress values are set before applyStyleChanges, which
 * receives both seek bars.
 */
package unnamed;

import android.view.View;
import android.widget.SeekBar;

import com.obvino.core.data.popup.PopupViewStyle;

import kotlin.Pair;

public final class PopupStyleResetListener implements View.OnClickListener {
    public final SingleArgFunction callback;
    public final float baseSize;
    public final Pair pairA;
    public final SeekBar seekBarA;
    public final Pair pairB;
    public final SeekBar seekBarB;
    public final PopupThemeSpec theme;
    public final PopupViewStyle style;
    public final View preview;

    public PopupStyleResetListener(SeekBar seekBar, SeekBar seekBarB, float f, Pair pair, Pair pair2, View preview, PopupThemeSpec themeSpec, SingleArgFunction singleArgFunction, PopupViewStyle popupViewStyle) {
        this.seekBarA = seekBar;
        this.seekBarB = seekBarB;
        this.baseSize = f;
        this.pairA = pair;
        this.pairB = pair2;
        this.preview = preview;
        this.theme = themeSpec;
        this.callback = singleArgFunction;
        this.style = popupViewStyle;
    }

    @Override
    public final void onClick(View v) {
        SeekBar seekBar = this.seekBarA;
        seekBar.setProgress(50);
        // The first bar goes to 50, and the second to baseSize minus 8, truncated; for example, a
        // base size of 14.5 gives 6.
        this.seekBarB.setProgress((int) (this.baseSize - 8.0f));
        ViewHelpers.applyStyleChanges(this.pairA, this.pairB, this.preview, this.theme, this.callback, seekBar, this.seekBarB, this.style);
    }
}
