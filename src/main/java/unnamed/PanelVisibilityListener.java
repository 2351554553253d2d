/*
 * Forwards one animator callback to host.b.g: true from onAnimationStart in mode 0, or false from
 * onAnimationEnd in mode 1. Every other case falls through to AnimatorListenerAdapter's empty
 * defaults, so any other mode calls g from neither callback.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class PanelVisibilityListener extends AnimatorListenerAdapter {

    public final byte mode;
    public final at0 host;

    // 모드 0: 애니메이션 시작 시 표시, 모드 1: 애니메이션 종료 시 숨김
    public PanelVisibilityListener(at0 host, byte mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (mode == 0) {
            host.b.g(true);
        } else {
            super.onAnimationStart(animation);
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (mode == 1) {
            host.b.g(false);
        } else {
            super.onAnimationEnd(animator);
        }
    }
}
