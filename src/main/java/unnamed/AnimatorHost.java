package unnamed;

import android.animation.Animator;

/** The receiver of ReceiverActionFunction's start cases: holds an animator and starts it. */
public final class AnimatorHost {
    public final Animator animator;

    public AnimatorHost(Animator animator) {
        this.animator = animator;
    }

    public void start() {
        this.animator.start();
    }
}
