/*
 * Forwards animator events to the Animatable2Compat callbacks of an AnimatorOwner, with the byte
 * mode choosing the event. Mode 0 reacts only to starts and mode 1 only to ends; any other mode,
 * and the opposite event in these two modes, just calls the adapter's default method.
 */
package unnamed;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.ArrayList;

public final class AnimatorStateListener extends AnimatorListenerAdapter {
    public final AnimatorOwner owner;
    /**
     * Fixed at construction; it decides which of the two overrides does any work.
     */
    public final byte mode;

    public AnimatorStateListener(AnimatorOwner owner, byte b) {
        this.mode = b;
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (mode) {
            default: {
                super.onAnimationEnd(animation);
                break;
            }
            case 1: {
                super.onAnimationEnd(animation);
                AnimatorOwner animatorOwner = owner;
                // Owner bookkeeping runs before any callback is told the animation ended, whether
                // or not callbacks are then notified.
                AnimatorOwner.handleAnimationEnd(animatorOwner);
                ArrayList arrayList = animatorOwner.listeners;
                // Callbacks are skipped when there is no list or the owner is marked cancelled.
                // The size is read once before the loop.
                if (arrayList != null && !animatorOwner.cancelled) {
                    int size = arrayList.size();
                    for (int i = 0; i < size; i++) {
                        ((AnimationCallback) arrayList.get(i)).onAnimationEnd(animatorOwner);
                    }
                    break;
                }
                break;
            }
        }

    }

    @Override
    public final void onAnimationStart(Animator animation) {
        switch (mode) {
            default: {
                super.onAnimationStart(animation);
                break;
            }
            case 0: {
                super.onAnimationStart(animation);
                AnimatorOwner animatorOwner = owner;
                ArrayList arrayList = animatorOwner.listeners;
                // Same guard as the end path: no list or a cancelled owner means no callback sees
                // the start.
                if (arrayList != null && !animatorOwner.cancelled) {
                    int size = arrayList.size();
                    for (int i = 0; i < size; i++) {
                        ((AnimationCallback) arrayList.get(i)).onAnimationStart(animatorOwner);
                    }
                    break;
                }
                break;
            }
        }
    }
}
