/*
 * Listener attached to a snackbar animation that fades parts of the snackbar's content layout when
 * the animation starts and reports the shown or hidden event to the snackbar when it ends.
 * Durations are read from the snackbar handle each time an animation starts.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.view.ViewPropertyAnimator;

import com.google.android.material.snackbar.SnackbarContentLayout;

/**
 * mode selects the behaviour. At the end of the animation, modes 0 and 1 dispatch shown, and mode
 * 2 and every other value dispatch hidden. At the start, only modes 1 and 2 animate the content.
 */
public final class SnackbarAnimationListener extends AnimatorListenerAdapter {

      public final byte mode;
      public final SnackbarHandle snackbar;

     public SnackbarAnimationListener(SnackbarHandle snackbar, byte mode) {
          super();
          this.mode = mode;
          this.snackbar = snackbar;
     }

     /**
      * The int argument is ignored, so this constructor behaves exactly like the two-argument one.
      */
     public SnackbarAnimationListener(SnackbarHandle snackbar, int unused,byte mode) {
          super();
          this.mode = mode;
          this.snackbar = snackbar;
     }

    @Override
    public final void onAnimationEnd(Animator animator) {
        byte mode = this.mode;
        SnackbarHandle snackbar = this.snackbar;
        switch (mode) {
            case 0:
                snackbar.dispatchShown();
                return;
            case 1:
                snackbar.dispatchShown();
                return;
            case 2:
                snackbar.dispatchHidden();
                return;
            default:
                snackbar.dispatchHidden();
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        byte mode = this.mode;
        SnackbarHandle snackbar = this.snackbar;
        switch (mode) {
            case 1:
                SnackbarContentLayout contentLayout = snackbar.contentLayout;
                int totalDuration = snackbar.totalDuration;
                int showDuration = snackbar.showDuration;
                // Alpha is set to 0 before the fade so nothing shows during the start delay; for
                // example, total 250 and show 180 give a delay of 70, so the fade runs from 70 to
                // 250 ms.
                contentLayout.j.setAlpha(0.0F);
                // showDuration must not exceed totalDuration, because a negative start delay makes
                // setStartDelay throw IllegalArgumentException.
                ViewPropertyAnimator playTogether = contentLayout.j.animate().alpha(1.0F).setDuration(showDuration).setInterpolator(contentLayout.l).setStartDelay(totalDuration - showDuration);
                playTogether.start();
                // k is faded only when its visibility is 0, which is View.VISIBLE; otherwise it is
                // left untouched.
                if (contentLayout.k.getVisibility() == 0) {
                    contentLayout.k.setAlpha(0.0F);
                    contentLayout.k.animate().alpha(1.0F).setDuration(showDuration).setInterpolator(contentLayout.l).setStartDelay(totalDuration - showDuration).start();
                }
                return;
            case 2:
                contentLayout = snackbar.contentLayout;
                int hideDuration = snackbar.hideDuration;
                // Hiding starts at once, with no delay, and takes hideDuration to go from full
                // alpha to 0.
                contentLayout.j.setAlpha(1.0F);
                playTogether = contentLayout.j.animate().alpha(0.0F).setDuration(hideDuration).setInterpolator(contentLayout.l).setStartDelay(0L);
                playTogether.start();
                if (contentLayout.k.getVisibility() == 0) {
                    contentLayout.k.setAlpha(1.0F);
                    contentLayout.k.animate().alpha(0.0F).setDuration(hideDuration).setInterpolator(contentLayout.l).setStartDelay(0L).start();
                }
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
