/*
 * A Drawable.ConstantState that either wraps another ConstantState (kind 0) or holds one
 * WrappedDrawable (kind 1). For kind 0, each newDrawable variant creates the inner drawable from
 * the wrapped state and places it inside a new DrawableWrapper. Kind 1 defers to the base class,
 * except for the no-argument newDrawable.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class DrawableStateWrapper extends Drawable.ConstantState {
    /**
     * 0 when built from a ConstantState, 1 when built from a WrappedDrawable; it decides which
     * cast is applied to wrapped.
     */
    public final byte kind;
    public final Object wrapped;

    public DrawableStateWrapper(WrappedDrawable drawable) {
        this.kind = 1;
        this.wrapped = drawable;
    }

    public DrawableStateWrapper(Drawable.ConstantState state) {
        this.kind = 0;
        this.wrapped = state;
    }

    @Override
    public boolean canApplyTheme() {
        switch (this.kind) {
            case 0:
                return ((Drawable.ConstantState) this.wrapped).canApplyTheme();
            default:
                return super.canApplyTheme();
        }
    }

    @Override
    public final int getChangingConfigurations() {
        switch (this.kind) {
            case 0:
                return ((Drawable.ConstantState) this.wrapped).getChangingConfigurations();
            default:
                // Kind 1 reports no changing configurations.
                return 0;
        }
    }

    @Override
    public Drawable newDrawable(Resources res) {
        switch (this.kind) {
            case 0:
                DrawableWrapper drawableWrapper = new DrawableWrapper(null);
                Drawable drawable = ((Drawable.ConstantState) this.wrapped).newDrawable(res);
                drawableWrapper.delegate = drawable;
                // The inner drawable gets the wrapper's callback, so its invalidation requests go
                // through the wrapper.
                drawable.setCallback(drawableWrapper.callback);
                return drawableWrapper;
            default:
                // Kind 1 with resources falls back to the base ConstantState implementation.
                return super.newDrawable(res);
        }
    }

    @Override
    public final Drawable newDrawable() {
        switch (this.kind) {
            case 0:
                DrawableWrapper drawableWrapper = new DrawableWrapper(null);
                Drawable drawable = ((Drawable.ConstantState) this.wrapped).newDrawable();
                drawableWrapper.delegate = drawable;
                drawable.setCallback(drawableWrapper.callback);
                return drawableWrapper;
            default:
                // Kind 1 returns the stored drawable itself, so every call gets the same instance.
                return (WrappedDrawable) this.wrapped;
        }
    }

    @Override
    public Drawable newDrawable(Resources res, Resources.Theme theme) {
        switch (this.kind) {
            case 0:
                DrawableWrapper drawableWrapper = new DrawableWrapper(null);
                Drawable drawable = ((Drawable.ConstantState) this.wrapped).newDrawable(res, theme);
                drawableWrapper.delegate = drawable;
                drawable.setCallback(drawableWrapper.callback);
                return drawableWrapper;
            default:
                return super.newDrawable(res, theme);
        }
    }
}
