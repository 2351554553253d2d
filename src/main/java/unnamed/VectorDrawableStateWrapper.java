/*
 * Wraps another constant state and makes each new drawable a WrappedVectorDrawable around the
 * VectorDrawable that the wrapped state creates. Theme and configuration queries are forwarded
 * unchanged.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

public final class VectorDrawableStateWrapper extends Drawable.ConstantState {
    public final Drawable.ConstantState wrapped;

    public VectorDrawableStateWrapper(Drawable.ConstantState constantState) {
        this.wrapped = constantState;
    }

    @Override
    public final boolean canApplyTheme() {
        return this.wrapped.canApplyTheme();
    }

    @Override
    public int getChangingConfigurations() {
        return this.wrapped.getChangingConfigurations();
    }

    @Override
    public final Drawable newDrawable() {
        // Each overload builds a fresh wrapper; the wrapped state must produce a VectorDrawable,
        // or the cast throws ClassCastException.
        VectorDrawableBase drawable = new WrappedVectorDrawable();
        drawable.vectorDrawable = (VectorDrawable) this.wrapped.newDrawable();
        return drawable;
    }

    @Override
    public final Drawable newDrawable(Resources resources) {
        VectorDrawableBase drawable = new WrappedVectorDrawable();
        drawable.vectorDrawable = (VectorDrawable) this.wrapped.newDrawable(resources);
        return drawable;
    }

    @Override
    public final Drawable newDrawable(Resources resources, Resources.Theme theme) {
        VectorDrawableBase drawable = new WrappedVectorDrawable();
        // Passes the theme on so the inner drawable is themed when created.
        drawable.vectorDrawable = (VectorDrawable) this.wrapped.newDrawable(resources, theme);
        return drawable;
    }
}
