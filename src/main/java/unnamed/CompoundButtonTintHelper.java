/*
 * Applies a tint to a compound button's button drawable or to a check-mark host's check-mark
 * drawable, and loads a button's drawable and tint from XML attributes. The two apply methods read
 * the shared tint list, tint mode and their two has-flags, which are public and written only
 * outside the methods here. Neither apply method acts when both flags are false or the drawable is
 * null. loadFromAttributes sends the tint straight to the button through its own setters and
 * leaves these fields untouched.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

public final class CompoundButtonTintHelper {
    public final TextView view;
    public ColorStateList buttonTintList = null;
    public PorterDuff.Mode buttonTintMode = null;
    /**
     * Each flag gates its own setter in the apply methods, so a tint list can be applied while the
     * drawable keeps its own tint mode, or the reverse.
     */
    public boolean hasButtonTint = false;
    public boolean hasButtonTintMode = false;
    public boolean skipNextApply;

    public CompoundButtonTintHelper(@NonNull TextView view) {
        this.view = view;
    }

    public void applyButtonTint() {
        // The cast throws ClassCastException unless the wrapped view is a CompoundButton;
        // applyCheckMarkTint is the path for views that host a check mark instead.
        CompoundButton compoundButton = (CompoundButton) view;
        Drawable buttonDrawable = compoundButton.getButtonDrawable();
        if (buttonDrawable != null && (hasButtonTint || hasButtonTintMode)) {
            // mutate gives the drawable its own state, so the tint does not spread to other
            // drawables loaded from the same resource.
            buttonDrawable = buttonDrawable.mutate();
            if (hasButtonTint) {
                buttonDrawable.setTintList(buttonTintList);
            }
            if (hasButtonTintMode) {
                buttonDrawable.setTintMode(buttonTintMode);
            }
            // A stateful drawable is given the button's current state, so the tint list picks the
            // colour for the present state, for example checked, at once instead of on the next
            // state change.
            if (buttonDrawable.isStateful()) {
                buttonDrawable.setState(compoundButton.getDrawableState());
            }
            // Setting the drawable back makes the button hold the mutated instance.
            compoundButton.setButtonDrawable(buttonDrawable);
        }
    }

    /**
     * Same steps as applyButtonTint; the cast fails for any view that is not a CheckMarkHost.
     */
    public void applyCheckMarkTint() {
        CheckMarkHost checkableView = (CheckMarkHost) view;
        Drawable checkMarkDrawable = checkableView.getCheckMarkDrawable();
                if (checkMarkDrawable != null && (hasButtonTint || hasButtonTintMode)) {
                    checkMarkDrawable = checkMarkDrawable.mutate();
                    if (hasButtonTint) {
                        checkMarkDrawable.setTintList(buttonTintList);
                    }
                    if (hasButtonTintMode) {
                        checkMarkDrawable.setTintMode(buttonTintMode);
                    }
                    if (checkMarkDrawable.isStateful()) {
                        checkMarkDrawable.setState(checkableView.getDrawableState());
                    }
                    checkableView.setCheckMarkDrawable(checkMarkDrawable);
                }
    }

    public void loadFromAttributes(@Nullable AttributeSet attrs, int defStyleAttr) {
        CompoundButton view = (CompoundButton) this.view;

        var pair = SettingsRepository2.fromAttributes(view.getContext(), attrs,
                Styleable.COMPOUND_BUTTON_ATTRS, defStyleAttr);
        TypedArray a = pair.second;

        // Records the resolved attributes on the view for view inspection tools; it changes
        // neither the drawable nor the tint.
        ViewCompat.saveAttributeDataForStyleable(view, view.getContext(),
                Styleable.COMPOUND_BUTTON_ATTRS, attrs, a, defStyleAttr, 0);

        // The finally block recycles the typed array even when a drawable lookup or a setter
        // throws.
        try {
            boolean drawableApplied = false;
            // Index 1 is preferred; a resource id of 0 means no reference, and drawableApplied
            // then stays false so index 0 is tried next.
            if (a.hasValue(1)) {
                int resourceId = a.getResourceId(1, 0);
                if (resourceId != 0) {
                    try {
                        view.setButtonDrawable(
                                ContextHelper.getDrawable(view.getContext(), resourceId));
                        drawableApplied = true;
                    } catch (Resources.NotFoundException e) {
                        // Intentional no-op. Falls back to the drawable attribute at index 0.
                    }
                }
            }
            // Unlike the first lookup, a missing resource here is not caught and propagates to the
            // caller after the array is recycled.
            if (!drawableApplied && a.hasValue(0)) {
                int resourceId = a.getResourceId(0, 0);
                if (resourceId != 0) {
                    view.setButtonDrawable(
                            ContextHelper.getDrawable(view.getContext(), resourceId));
                }
            }
            if (a.hasValue(2)) {
                view.setButtonTintList(pair.getColorStateList(2));
            }
            // The raw int, with -1 when the attribute has no int value, goes to TintModeParser
            // together with a null fallback.
            if (a.hasValue(3)) {
                view.setButtonTintMode(
                        TintModeParser.parse(
                                a.getInt(3, -1),
                                null));
            }
        } finally {
            pair.recycleArray();
        }
    }
}
