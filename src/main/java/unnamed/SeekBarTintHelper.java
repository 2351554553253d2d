/*
 * Manages an optional tick-mark drawable for a seek bar. loadAttributes sets the thumb, swaps in
 * the tick mark and reads its tint list and tint mode, marking each one found with a flag.
 * applyTickTint applies the flagged tint to a private copy of the drawable. drawTickMarks paints
 * one tick per step across the bar's content area onto a given canvas.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.emysti.edou.R;
import androidx.core.view.ViewCompat;

public final class SeekBarTintHelper extends MultiRoleAdapter {
    public final SeekBarView seekBar;
    public Drawable tickMark;
    public ColorStateList tickTintList = null;
    public PorterDuff.Mode tickTintMode = null;
    public boolean hasTintList = false;
    public boolean hasTintMode = false;

    public SeekBarTintHelper(final SeekBarView seekBar) {
        super(seekBar, (byte) 0);
        this.seekBar = seekBar;
    }

    public final void applyTickTint() {
        final Drawable tickMark = this.tickMark;
        // Does nothing without a drawable or without at least one tint flag; mutate gives this
        // drawable its own state, so tinting leaves other users of the same drawable unchanged.
        if (tickMark != null && (this.hasTintList || this.hasTintMode)) {
            this.tickMark = tickMark.mutate();
            if (this.hasTintList) {
                this.tickMark.setTintList(this.tickTintList);
            }
            if (this.hasTintMode) {
                this.tickMark.setTintMode(this.tickTintMode);
            }
            // A stateful drawable takes the seek bar's current state so the tint for that state
            // shows.
            if (this.tickMark.isStateful()) {
                this.tickMark.setState(this.seekBar.getDrawableState());
            }
        }
    }

    public final void drawTickMarks(final Canvas canvas) {
        if (this.tickMark != null) {
            final SeekBarView seekBar = this.seekBar;
            final int max = seekBar.getMax();
            // With max of 0 or 1 no ticks are drawn.
            if (max > 1) {
                int intrinsicWidth = this.tickMark.getIntrinsicWidth();
                int halfHeight = 1;
                // Bounds are centered on each tick point: an intrinsic width of 8 gives -4 to 4,
                // while a negative size falls back to a half-size of 1.
                if (intrinsicWidth >= 0) {
                    intrinsicWidth /= 2;
                } else {
                    intrinsicWidth = 1;
                }
                final int intrinsicHeight = this.tickMark.getIntrinsicHeight();
                if (intrinsicHeight >= 0) {
                    halfHeight = intrinsicHeight / 2;
                }
                this.tickMark.setBounds(-intrinsicWidth, -halfHeight, intrinsicWidth, halfHeight);
                // max+1 ticks run from the left padding edge to the right one. With width 210,
                // paddings 5 and max 4, spacing is 50 and ticks land at x 5, 55, 105, 155 and 205.
                final float spacing = (float) (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight()) / max;
                final int save = canvas.save();
                canvas.translate((float) seekBar.getPaddingLeft(), (float) (seekBar.getHeight() / 2));
                for (int i = 0; i <= max; ++i) {
                    this.tickMark.draw(canvas);
                    canvas.translate(spacing, 0.0f);
                }
                // Undoes every translation made for the ticks.
                canvas.restoreToCount(save);
            }
        }
    }

    @Override
    public final void loadAttributes(final AttributeSet set, final int defStyleAttr) {
        // R.attr.seekBarStyle is used here and below in place of the defStyleAttr argument.
        super.loadAttributes(set, R.attr.seekBarStyle);
        final SeekBarView seekBar = this.seekBar;
        final SettingsRepository tint = SettingsRepository.obtain(seekBar.getContext(), set, Styleable.appCompatSeekBar, R.attr.seekBarStyle);
        final TypedArray array = (TypedArray) tint.second;
        ViewCompat.saveAttributeDataForStyleable(seekBar, seekBar.getContext(), Styleable.appCompatSeekBar, set, (TypedArray) tint.second, R.attr.seekBarStyle, 0);
        // Index 0 supplies the thumb, 1 the tick mark, 2 the tint list and 3 the tint mode.
        final Drawable cachedDrawable = tint.getCachedDrawable(0);
        if (cachedDrawable != null) {
            seekBar.setThumb(cachedDrawable);
        }
        final Drawable drawable = tint.getDrawable(1);
        final Drawable tickMark = this.tickMark;
        if (tickMark != null) {
            // The old tick mark stops sending invalidations to the seek bar.
            tickMark.setCallback(null);
        }
        this.tickMark = drawable;
        if (drawable != null) {
            drawable.setCallback(seekBar);
            drawable.setLayoutDirection(seekBar.getLayoutDirection());
            if (drawable.isStateful()) {
                drawable.setState(seekBar.getDrawableState());
            }
            // This call uses the flags set before; the tint attributes are read afterwards and
            // applied by the final call.
            this.applyTickTint();
        }
        seekBar.invalidate();
        if (array.hasValue(3)) {
            // A missing mode value is read as -1 and handed to TintModeParser along with the
            // current mode.
            this.tickTintMode = TintModeParser.parseTintMode(array.getInt(3, -1), this.tickTintMode);
            this.hasTintMode = true;
        }
        if (array.hasValue(2)) {
            this.tickTintList = tint.getColorStateList(2);
            this.hasTintList = true;
        }
        tint.recycleArray();
        this.applyTickTint();
    }
}
