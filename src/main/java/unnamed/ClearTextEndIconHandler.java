/*
 * Runs a clear-text end icon for a text field: the icon should be visible only while the attached
 * EditText or d has focus and the text is not empty. q builds the animators: a show set that plays
 * a 0.8 to 1 animator and a 0 to 1 animator together, and a hide animator from 1 to 0. l attaches
 * the EditText and sets visibility with no animation. a and o both animate through
 * animateEndIconVisibility, but a acts only when b.y is null and o only when it is not, so one
 * path handles each state. q must run before either, because both animators are dereferenced.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.EditText;

import com.emysti.edou.R;

public final class ClearTextEndIconHandler extends at0 {
    public final int mediumDuration;
    public EditText editText;
    public final TimeInterpolator emphasizedInterpolator;
    public final TimeInterpolator linearInterpolator;
    public ValueAnimator hideAnimator;
    public final int shortDuration;
    public AnimatorSet showAnimator;
    public final ActionClickListener3 clickListener = new ActionClickListener3(this, (byte) 3);
    public final EndIconFocusListener focusListener = new EndIconFocusListener(this, (byte) 0);

    public ClearTextEndIconHandler(TextCallbackProvider textCallbackProvider) {
        super(textCallbackProvider);
        // shortDuration times the 0 to 1 and 1 to 0 animators; mediumDuration times the 0.8 to 1
        // animator. The last argument of each call is the default, 100 or 150.
        this.shortDuration = StreamUtils.resolveDuration(textCallbackProvider.getContext(), R.attr.motionDurationShort3, 100);
        this.mediumDuration = StreamUtils.resolveDuration(textCallbackProvider.getContext(), R.attr.motionDurationShort3, 150);
        this.linearInterpolator = ColorAndUiUtils.resolveMotionEasing(textCallbackProvider.getContext(), R.attr.motionEasingLinearInterpolator, Interpolators.LINEAR);
        this.emphasizedInterpolator = ColorAndUiUtils.resolveMotionEasing(textCallbackProvider.getContext(), R.attr.motionEasingEmphasizedInterpolator, Interpolators.EMPHASIZED);
    }

    /**
     * Show starts only when show is not already running, and hide is cancelled first. A repeat
     * show request while show runs does nothing. Hide cancels show and restarts hide even if hide
     * is running. Either way, ending at once when b.c() already equals the target makes the
     * animator jump to its final values.
     */
    public final void animateEndIconVisibility(boolean z) {
        // when the requested state already matches, jump straight to the end of the animation
        boolean z2 = b.c() == z;
        if (z && !this.showAnimator.isRunning()) {
            this.hideAnimator.cancel();
            this.showAnimator.start();
            if (z2) {
                this.showAnimator.end();
                return;
            }
            return;
        }
        if (z) {
            return;
        }
        this.showAnimator.cancel();
        this.hideAnimator.start();
        if (z2) {
            this.hideAnimator.end();
        }
    }

    @Override
    public final void q() {
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.8f, 1.0f);
        ofFloat.setInterpolator(this.emphasizedInterpolator);
        ofFloat.setDuration(this.mediumDuration);
        // Selector 1 goes to the 0.8 to 1 animator, and selector 0 goes to both the 0 to 1 and the
        // 1 to 0 animators.
        ofFloat.addUpdateListener(new ViewAnimationUpdateListener(this, (byte) 1));
        ValueAnimator ofFloat2 = ValueAnimator.ofFloat(0.0f, 1.0f);
        TimeInterpolator timeInterpolator = this.linearInterpolator;
        ofFloat2.setInterpolator(timeInterpolator);
        ofFloat2.setDuration(this.shortDuration);
        ofFloat2.addUpdateListener(new ViewAnimationUpdateListener(this, (byte) 0));
        AnimatorSet animatorSet = new AnimatorSet();
        this.showAnimator = animatorSet;
        animatorSet.playTogether(ofFloat, ofFloat2);
        // The show set gets PanelVisibilityListener selector 0 and the hide animator gets selector
        // 1, so each direction has its own end handling.
        this.showAnimator.addListener(new PanelVisibilityListener(this, (byte) 0));
        ValueAnimator ofFloat3 = ValueAnimator.ofFloat(1.0f, 0.0f);
        ofFloat3.setInterpolator(timeInterpolator);
        ofFloat3.setDuration(this.shortDuration);
        ofFloat3.addUpdateListener(new ViewAnimationUpdateListener(this, (byte) 0));
        this.hideAnimator = ofFloat3;
        ofFloat3.addListener(new PanelVisibilityListener(this, (byte) 1));
    }

    @Override
    public final int c() {
        return R.string.clear_text_end_icon_content_description;
    }

    @Override
    public final int d() {
        return R.drawable.mtrl_ic_cancel;
    }

    @Override
    public final View.OnClickListener f() {
        return this.clickListener;
    }

    /**
     * e and g return the same focus listener instance.
     */
    @Override
    public final View.OnFocusChangeListener e() {
        return this.focusListener;
    }

    @Override
    public final View.OnFocusChangeListener g() {
        return this.focusListener;
    }

    @Override
    public final void r() {
        EditText editText = this.editText;
        if (editText != null) {
            // The work is posted to the EditText's queue, so it runs later, not during r; nothing
            // is posted before l attaches an EditText.
            editText.post(new MultiTaskRunnable(this, (byte) 7));
        }
    }

    @Override
    public final void a() {
        if (b.y == null) {
            animateEndIconVisibility(shouldShowEndIcon());
        }
    }

    @Override
    public final void l(EditText editText) {
        this.editText = editText;
        // The first attach sets visibility directly, so the icon does not animate in.
        this.a.setEndIconVisible(shouldShowEndIcon());
    }

    @Override
    public final void o(boolean z) {
        if (this.b.y != null) {
            animateEndIconVisibility(z);
        }
    }

    public final boolean shouldShowEndIcon() {
        EditText editText = this.editText;
        // All three conditions must hold. Focused text "abc" shows the icon; focused empty text
        // hides it; with no EditText attached the result is false.
        return editText != null && (editText.hasFocus() || this.d.hasFocus()) && this.editText.getText().length() > 0;
    }
}
