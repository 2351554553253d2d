/*
 * Bottom-sheet callback that runs whenever the sheet slides, changes state or is laid out. It pads
 * the sheet's top by however far the sheet sits under the top system-window inset and sets the
 * status-bar appearance to match the sheet. The constructor decides once whether the sheet
 * background is light. setWindow records the window and its original status-bar appearance, which
 * applyInsetPadding restores once the sheet moves back below the inset.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.drawable.DrawableUtils;
import com.google.android.material.shape.MaterialShapeDrawable;

public final class EdgeToEdgeCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final WindowInsetsCompat sheetState;
    public Window window;
    public final Boolean isLightBackground;
    public boolean isLightNavBar;

    public EdgeToEdgeCallback(View view, WindowInsetsCompat sheetInsets) {
        this.sheetState = sheetInsets;
        ColorStateList shapeState = null;
        // The materialShapeDrawable field of the behaviour is read through LibraryAccess; when
        // present, its fill colour takes priority over the view's background tint.
        MaterialShapeDrawable maybeDrawable = (MaterialShapeDrawable) LibraryAccess.get(BottomSheetBehavior.from(view), BottomSheetBehavior.class, "materialShapeDrawable");
        if (maybeDrawable != null) {
            shapeState = maybeDrawable.getFillColor();
        } else {
            shapeState = view.getBackgroundTintList();
        }
        if (shapeState != null) {
            boolean isLightSheet = false;
            int bgColor = shapeState.getDefaultColor();
            // Colour 0 never counts as light; any other colour is light when luminanceOf gives
            // more than 0.5.
            if (bgColor != 0 && ColorMath.luminanceOf(bgColor) > 0.5) {
                isLightSheet = true;
            }
            this.isLightBackground = isLightSheet;
        } else {
            // With no tint from either source, the view background's own colour state list is
            // tried last.
            ColorStateList viewBgTint = DrawableUtils.getColorStateListOrNull(view.getBackground());
            Integer viewBgTintColor = viewBgTint != null ? viewBgTint.getDefaultColor() : null;
            if (viewBgTintColor != null) {
                int bgColor = viewBgTintColor;
                boolean isLightSheet = false;
                if (bgColor != 0 && ColorMath.luminanceOf(bgColor) > 0.5) {
                    isLightSheet = true;
                }
                this.isLightBackground = isLightSheet;
            } else {
                // Null means no colour was found, and applyInsetPadding then falls back to the
                // window's saved appearance.
                this.isLightBackground = null;
            }
        }
    }

    @Override
    public final void onSlide(View view, float slideOffset) {
        applyInsetPadding(view);
    }

    public final void onLayoutChanged(View bottomSheet) {
        applyInsetPadding(bottomSheet);
    }

    @Override
    public final void onStateChanged(View view, int i) {
        applyInsetPadding(view);
    }

    public final void applyInsetPadding(View view) {
        int top = view.getTop();
        WindowInsetsCompat insets = this.sheetState;
        // While the sheet's top is above the inset, the gap becomes top padding: for example,
        // inset 63 and top 20 give padding 43, so the content clears the status bar.
        if (top < insets.getSystemWindowInsetTop()) {
            Window window = this.window;
            if (window != null) {
                Boolean bool = this.isLightBackground;
                // Uses the sheet's lightness when known, otherwise the appearance saved from the
                // window.
                boolean lightBars = bool != null ? bool.booleanValue() : this.isLightNavBar;
                window.getDecorView();
                int sdk = Build.VERSION.SDK_INT;
                new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(lightBars);
            }
            view.setPadding(view.getPaddingLeft(), insets.getSystemWindowInsetTop() - view.getTop(), view.getPaddingRight(), view.getPaddingBottom());
        } else if (view.getTop() != 0) {
            Window window = this.window;
            if (window != null) {
                boolean lightBars = this.isLightNavBar;
                window.getDecorView();
                int sdk = Build.VERSION.SDK_INT;
                new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(lightBars);
            }
            view.setPadding(view.getPaddingLeft(), 0, view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    public final void setWindow(Window window) {
        // Setting the same window again is ignored, so the saved original is never overwritten by
        // an appearance this callback applied itself.
        if (this.window != window) {
            this.window = window;
            if (window != null) {
                window.getDecorView();
                int sdk = Build.VERSION.SDK_INT;
                this.isLightNavBar = new WindowInsetsControllerCompat(window, window.getDecorView()).isAppearanceLightStatusBars();
            }
        }
    }
}
