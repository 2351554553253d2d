package unnamed;

import android.content.res.ColorStateList;
import android.os.Build;
import android.view.View;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Bottom sheet callback. Once the sheet rises above the top inset, it pads the sheet by the
 * overlap and sets status bar icons to suit the sheet background. Below the inset, it restores the
 * window's original appearance.
 */
public final class EdgeToEdgeCallback extends SheetCallbackBase {
    public final SheetInsets sheetState;
    public Window window;
    public final Boolean isLightBackground;
    public boolean isLightNavBar;

    public EdgeToEdgeCallback(View view, SheetInsets sheetInsets) {
        this.sheetState = sheetInsets;
        ColorStateList shapeState = null;
        // The tint of the behaviour's shape drawable takes precedence over the view's own
        // background tint.
        CornerShapeDrawable maybeDrawable = BottomSheetBehavior.from(view).i;
        if (maybeDrawable != null) {
            shapeState = maybeDrawable.drawableState.tintList;
        } else {
            shapeState = view.getBackgroundTintList();
        }
        if (shapeState != null) {
            boolean isLightSheet = false;
            int bgColor = shapeState.getDefaultColor();
            // Transparent (0) never counts as light. Only luminance above 0.5 does.
            if (bgColor != 0 && ColorMath.luminanceOf(bgColor) > 0.5) {
                isLightSheet = true;
            }
            this.isLightBackground = isLightSheet;
        } else {
            ColorStateList viewBgTint = SharedUtil.extractTintList(view.getBackground());
            Integer viewBgTintColor = viewBgTint != null ? viewBgTint.getDefaultColor() : null;
            if (viewBgTintColor != null) {
                int bgColor = viewBgTintColor;
                boolean isLightSheet = false;
                if (bgColor != 0 && ColorMath.luminanceOf(bgColor) > 0.5) {
                    isLightSheet = true;
                }
                this.isLightBackground = isLightSheet;
            } else {
                // Null means the background is unknown, so the window's captured setting is used
                // instead.
                this.isLightBackground = null;
            }
        }
    }

    @Override
    public final void onSlide(View view) {
        applyInsetPadding(view);
    }

    @Override
    public final void onLayoutChanged(View bottomSheet) {
        applyInsetPadding(bottomSheet);
    }

    @Override
    public final void onStateChanged(int i, View view) {
        applyInsetPadding(view);
    }

    public final void applyInsetPadding(View view) {
        int top = view.getTop();
        SheetInsets insets = this.sheetState;
        // Above the inset, the padding covers the overlap: inset 60 and top 20 give a top padding
        // of 40.
        if (top < insets.getTop()) {
            Window window = this.window;
            if (window != null) {
                Boolean bool = this.isLightBackground;
                // A known background decides. Otherwise the value captured in setWindow is used.
                boolean lightBars = bool != null ? bool.booleanValue() : this.isLightNavBar;
                window.getDecorView();
                // One helper per API level range sets the status bar appearance.
                int sdk = Build.VERSION.SDK_INT;
                (sdk >= 35 ? new Sdk35LightStatusBarHelper(window)
                        : sdk >= 30 ? new Sdk30LightStatusBarHelper(window)
                        : sdk >= 26 ? new Sdk26LightStatusBarHelper(window)
                        : new LegacyLightStatusBarHelper(window)).setLightStatusBars(lightBars);
            }
            view.setPadding(view.getPaddingLeft(), insets.getTop() - view.getTop(), view.getPaddingRight(), view.getPaddingBottom());
        } else if (view.getTop() != 0) {
            Window window = this.window;
            if (window != null) {
                boolean lightBars = this.isLightNavBar;
                window.getDecorView();
                int sdk = Build.VERSION.SDK_INT;
                (sdk >= 35 ? new Sdk35LightStatusBarHelper(window)
                        : sdk >= 30 ? new Sdk30LightStatusBarHelper(window)
                        : sdk >= 26 ? new Sdk26LightStatusBarHelper(window)
                        : new LegacyLightStatusBarHelper(window)).setLightStatusBars(lightBars);
            }
            view.setPadding(view.getPaddingLeft(), 0, view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    public final void setWindow(Window window) {
        // The window's own appearance is read only when the window changes, so setting the same
        // window again keeps the first captured value.
        if (this.window != window) {
            this.window = window;
            if (window != null) {
                window.getDecorView();
                int sdk = Build.VERSION.SDK_INT;
                this.isLightNavBar = (sdk >= 35 ? new Sdk35LightStatusBarHelper(window)
                        : sdk >= 30 ? new Sdk30LightStatusBarHelper(window)
                        : sdk >= 26 ? new Sdk26LightStatusBarHelper(window)
                        : new LegacyLightStatusBarHelper(window)).isLightStatusBars();
            }
        }
    }
}
