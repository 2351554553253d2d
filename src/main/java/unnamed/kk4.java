/*
 * Drives a view's property animator through a weak reference, so this holder does not keep the
 * view alive. Every method silently does nothing once the view has been collected. Methods set
 * alpha and vertical translation targets, duration and listener, or cancel the running animation.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

import java.lang.ref.WeakReference;

public final class kk4 {
    public final WeakReference a;

    public kk4(View view) {
        this.a = new WeakReference(view);
    }

    public final void a(float value) {
        View view = (View) this.a.get();
        if (view != null) {
            view.animate().alpha(value);
        }
    }

    public final void b() {
        View view = (View) this.a.get();
        if (view != null) {
            view.animate().cancel();
        }
    }

    public final void c(long duration) {
        View view = (View) this.a.get();
        if (view != null) {
            view.animate().setDuration(duration);
        }
    }

    public final void d(ViewPropertyAnimatorListener listener) {
        View view = (View) this.a.get();
        if (view != null) {
            if (listener != null) {
                // A non-null listener is wrapped together with the view in a ViewAnimatorListener;
                // null clears the previously set listener.
                view.animate().setListener(new ViewAnimatorListener(listener, view, (byte) 1));
            } else {
                view.animate().setListener(null);
            }
        }
    }

    public final void e(float value) {
        View view = (View) this.a.get();
        if (view != null) {
            view.animate().translationY(value);
        }
    }
}
