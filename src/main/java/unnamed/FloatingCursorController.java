/*
 * Shows cursor controls in a separate floating window over the anchor view's window and keeps
 * their size, place and state in step with the anchor's safe bounds and orientation. attach stores
 * the anchor, registers a global layout listener and runs updateLayout, the central pass. That
 * pass checks enablement and space, resets state when bounds or orientation change, creates the
 * CursorController view once, loads the saved placement from preferences, then adds or updates the
 * window. removeControls and detach undo this. A non-null layoutParams marks a placed window.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewManager;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.obvino.core.ui.font.KeyboardFontApplicator;
import com.obvino.core.ui.font.KeyboardFontSnapshot;

import java.util.List;

public final class FloatingCursorController {
    public final IMEActionHandler modeProvider;
    public final ReceiverActionFunction onDismiss;
    public final StateHolder2 windowHelper;
    public final ReceiverActionFunction themeProvider;
    public final Function0 enabledProvider;
    public final Function0 visibilityProvider;
    public final ReceiverActionFunction fontProvider;
    public final Context context;
    public final GlobalLayoutDispatcher layoutListener;
    /**
     * Created on the first pass that reaches it, and kept after removal so later passes reuse it.
     */
    public CursorController controlsView;
    public final FloatingCursorSettings settings;
    public final WindowManager windowManager;

    public View anchorView;

    /**
     * Last safe bounds seen. It starts empty, so the first pass with real bounds takes the reset
     * branch and also calls onDismiss.
     */
    public Rect bounds;
    public boolean isLandscape;
    /**
     * Edit mode. It is turned off on every reset, on detach, and whenever the bounds are shorter
     * than 328 dp.
     */
    public boolean isEditing;
    public boolean isControlsEnabled;
    public boolean isEditAvailable;

    /**
     * Cached pixel placement; null forces it to be reloaded from preferences on the next pass.
     */
    public Bounds floatingPosition;
    /**
     * Non-null only after a successful add or update. isShowing reads it, and removeControls uses
     * it to decide whether to call onDismiss.
     */
    public WindowManager.LayoutParams layoutParams;
    public GestureSession cachedLayout;
    public KeyboardFontSnapshot fontSnapshot;

    public FloatingCursorController(Context context, FloatingCursorSettings settings, Function0 source, ReceiverActionFunction receiverActionFunction, IMEActionHandler iMEActionHandler, ReceiverActionFunction receiverActionFunction2, Function0 source2, ReceiverActionFunction receiverActionFunction3) {
        // Throws a NullPointerException at once if settings is null; the window manager gets the
        // same check below.
        settings.getClass();
        this.context = context;
        this.settings = settings;
        this.enabledProvider = source;
        this.themeProvider = receiverActionFunction;
        this.modeProvider = iMEActionHandler;
        this.fontProvider = receiverActionFunction2;
        this.visibilityProvider = source2;
        this.onDismiss = receiverActionFunction3;
        WindowManager windowManager = (WindowManager) context.getSystemService(WindowManager.class);
        windowManager.getClass();
        this.windowManager = windowManager;
        this.windowHelper = new StateHolder2(windowManager);
        this.bounds = new Rect();
        this.fontSnapshot = KeyboardFontApplicator.INSTANCE.getProcessSnapshot();
        this.isControlsEnabled = true;
        this.layoutListener = new GlobalLayoutDispatcher(this, (byte) 4);
    }

    /**
     * True only with a placed window, an attached view, edit mode off and enabledProvider
     * returning true.
     */
    public final boolean isShowing() {
        if (this.layoutParams != null) {
            View view = this.controlsView;
            if (view != null && view.isAttachedToWindow() && !this.isEditing && ((Boolean)this.enabledProvider.invoke()).booleanValue()) {
                return true;
            }
        }
        return false;
    }

    public final void updateLayout() {
        View view = this.anchorView;
        FloatingCursorSettings floatingCursorSettings = this.settings;
        // Every failed precondition below ends in removeControls, so the window does not linger
        // when disabled or short of space.
        if (floatingCursorSettings.isEnabled() && ((Boolean)this.enabledProvider.invoke()).booleanValue()) {
            if (view == null) {
                removeControls();
                return;
            }
            if (!view.isAttachedToWindow()) {
                removeControls();
                return;
            }
            StateHolder2 windowhelper = this.windowHelper;
            Rect rect = windowhelper.getSafeBounds(view);
            int i = this.context.getResources().getConfiguration().orientation;
            boolean isLandscape = i == 2;
            // Needs at least 300 x 284 dp of safe area; at density 2.0 that is 600 x 568 px.
            if (rect.width() < dpToPx(300) || rect.height() < dpToPx(284)) {
                removeControls();
                return;
            }
            // A new area or orientation invalidates the saved placement and edit mode, so both are
            // cleared and the new values recorded before placement is recomputed.
            if (!rect.equals(this.bounds) || this.isLandscape != isLandscape) {
                hideControls();
                this.onDismiss.invoke();

                this.floatingPosition = null;
                this.cachedLayout = null;
                this.isEditing = false;
                this.bounds = rect;
                this.isLandscape = isLandscape;
            }
            // Edit mode needs 328 dp of height: the 284 dp minimum plus the 44 dp edit panel.
            if (this.isEditing && this.bounds.height() < dpToPx(328)) {
                this.isEditing = false;
                this.floatingPosition = null;
                this.cachedLayout = null;
            }
            CursorController controlsView = this.controlsView;
            // Builds the view and its callbacks only once; later passes just refresh its state.
            if (controlsView == null) {
                controlsView = new CursorController(this.context,
                        new FunctionRef(0, this, FloatingCursorController.class, "toggleEditing", "toggleEditing()V", 0, (byte) 12), new KeyboardActionHandler(1, this, FloatingCursorController.class, "handle", "handle(Landroid/view/MotionEvent;)V", 0, (byte) 5), new SetupStepAction(this, (byte) 0), new PanelCallback(this, (byte) 13), new SetupStepAction(this, (byte) 1));
                this.controlsView = controlsView;
                controlsView.setKeyboardFont(this.fontSnapshot);
                windowhelper.addLayoutListener(controlsView, new SetupStepAction(this, (byte) 2), new FunctionRef(0, this, FloatingCursorController.class, "refresh", "refresh()V", 0, (byte) 13));
            }
            controlsView.setApplicationWindowView(view.getRootView());
            controlsView.setColors((CandidatePanelColors)this.themeProvider.invoke());
            controlsView.setEditing(this.isEditing);
            controlsView.setControlsEnabled(!this.isEditing);
            // Edit is unavailable only when not editing and the area is under 328 dp; while
            // editing it stays available.
            controlsView.setEditAvailable(!this.isEditing && this.bounds.height() < dpToPx(328) ? false : true);
            controlsView.updateSelectButton(this.isEditAvailable,this.isControlsEnabled);
            // The edit panel adds 44 dp both to the window height and to the minimum height passed
            // to BoundsCalculator.
            int panelHeightExtra = this.isEditing ? 44 : 0;
            Bounds floatingPosition = this.floatingPosition;
            if (floatingPosition == null) {
                // Placement is stored per orientation under a key prefix with x, y, width and
                // height suffixes. The defaults are 0.5, 0.1, 360 and 300.
                String key = StringFormatter.concat("floating_cursor_", this.isLandscape ? "landscape" : "portrait", "_");
                SharedPreferences prefs = floatingCursorSettings.prefs;
                float x = prefs.getFloat(key + "x", 0.5F);
                float y = prefs.getFloat(key + "y", 0.1F);
                float storedWidth = FloatValues.coerce(prefs.getFloat(key + "width", 360.0F), 360.0F);
                // A width below 300 or a height below 284 is raised to that minimum, so a stored
                // width of 250 becomes 300.
                float width = storedWidth < 300.0F ? 300.0F : storedWidth;
                float storedHeight = FloatValues.coerce(prefs.getFloat(key + "height", 300.0F), 300.0F);
                float height = storedHeight < 284.0F ? 284.0F : storedHeight;
                BoundsCalculator calculator = new BoundsCalculator(x, y, width, height + panelHeightExtra);
                Bounds calculated = calculator.calculate(this.context.getResources().getDisplayMetrics().density, 284 + panelHeightExtra, this.bounds.left, this.bounds.top, this.bounds.width(), this.bounds.height());
                this.floatingPosition = calculated;
                floatingPosition = calculated;
            }
            WindowManager.LayoutParams previousParams = this.layoutParams;
            // Snapshots the old geometry before the same params object is changed below, so the
            // later comparison can tell whether anything moved.
            List previousValues = previousParams != null ? ArrayUtils.toList(new Integer[]{previousParams.x, previousParams.y, previousParams.width, this.layoutParams.height}) : null;
            WindowManager.LayoutParams layoutParams = this.layoutParams;
            if (layoutParams == null) {
                // Created only for the first placement; the anchor's window token ties the
                // controls to that window.
                layoutParams = new WindowManager.LayoutParams(floatingPosition.width, floatingPosition.height, 1002, 16777256, -3);
                layoutParams.token = view.getWindowToken();
                layoutParams.gravity = 51;
                layoutParams.setTitle("Floating cursor controls");
                StateHolder2.allowCutoutOverlap(layoutParams);
            }

            windowhelper.setWindowPosition(layoutParams, floatingPosition.x, floatingPosition.y);
            layoutParams.width = floatingPosition.width;
            layoutParams.height = floatingPosition.height;
            ViewParent parent;
            try {
                // Window errors here and in the next block remove the controls instead of
                // propagating.
                parent = controlsView.getParent();
            } catch (WindowManager.BadTokenException | IllegalArgumentException ex) {
                removeControls();
                return;
            }
            ViewManager inputMethodWindowManager = this.windowManager;
            try {
                // A view with no parent is added. An attached one is updated only when x, y, width
                // or height changed, which avoids needless relayouts.
                if (parent == null) {
                    inputMethodWindowManager.addView(controlsView, layoutParams);
                } else if (!ObjectEquality.areEqual(previousValues, ArrayUtils.toList(new Integer[]{layoutParams.x, layoutParams.y, layoutParams.width, layoutParams.height}))) {
                    inputMethodWindowManager.updateViewLayout(controlsView, layoutParams);
                }
                // Stored only after success, which marks the window as placed.
                this.layoutParams = layoutParams;
                return;
            } catch (WindowManager.BadTokenException | IllegalArgumentException ex) {
            }
            removeControls();
        } else {
            removeControls();
        }
    }

    /**
     * Places the controls over anchor's window and keeps them placed on its layout passes; detach
     * undoes this.
     */
    public final void attach(View anchor) {
        this.anchorView = anchor;
        anchor.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
        updateLayout();
    }

    /**
     * Unregisters the listener only while the observer is alive, because a dead observer rejects
     * the call. It then clears edit and placement state and removes the window.
     */
    public final void detach() {
        View view = this.anchorView;
        if (view != null) {
            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
            if (viewTreeObserver != null) {
                viewTreeObserver = viewTreeObserver.isAlive() ? viewTreeObserver : null;
                if (viewTreeObserver != null) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this.layoutListener);
                }
            }
        }

        this.anchorView = null;
        this.isEditing = false;
        this.cachedLayout = null;
        this.floatingPosition = null;
        this.removeControls();
    }

    public final void removeControls() {
        // onDismiss fires only if a window had been placed. Clearing layoutParams at the end keeps
        // a repeated call from firing it again.
        if (this.layoutParams != null) {
            this.onDismiss.invoke();
        }
        hideControls();
        View controls = this.controlsView;
        if (controls!=null) {
            // removeViewImmediate is skipped when the view has no parent; the view object itself
            // is kept for reuse.
            if (controls.getParent()==null) {
                controls = null;
            }

            if (controls!=null) {
                this.windowManager.removeViewImmediate(controls);
            }
        }

        this.layoutParams = null;
    }

    /**
     * Stores the flags for later passes and pushes them at once if the view already exists.
     */
    public final void setKeyFlags(boolean editAvailable, boolean controlsEnabled) {
        this.isEditAvailable = editAvailable;
        this.isControlsEnabled = controlsEnabled;
        CursorController controlsView = this.controlsView;
        if (controlsView!=null) {
            controlsView.updateSelectButton(editAvailable,controlsEnabled);
        }
    }

    /**
     * Truncates toward zero, so 300 dp at density 2.625 gives 787 px.
     */
    public final int dpToPx(int dp) {
        return (int)((float)dp * this.context.getResources().getDisplayMetrics().density);
    }

    /**
     * Resets the view's state without taking it out of its window.
     */
    public final void hideControls() {
        CursorController controlVerticalLinearLayout = this.controlsView;
        if (controlVerticalLinearLayout != null) {
            controlVerticalLinearLayout.reset();
        }

    }
}
