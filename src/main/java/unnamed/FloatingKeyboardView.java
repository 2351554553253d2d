/*
 * Floating keyboard panel that moves an existing keyboard layout into its own containers and turns
 * touch gestures into window moves and, while editing, resizes. The constructor rebuilds the view
 * tree once. applyPreferences runs at construction and on attach, and places the hide button and
 * the suggestion bar. handleTouchEvent routes each action to a handler: a down opens a
 * GestureSession and takes start snapshots, moves feed pointer positions into it and move the
 * window, ACTION_UP commits, and ACTION_CANCEL restores the start size. gestureSession and
 * pendingSize are set during a gesture and cleared on up or cancel.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import androidx.preference.PreferenceManager;

import com.emysti.edou.R;
import com.obvino.core.domain.state.TenKeyQWERTYMode;

import java.util.Iterator;
import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class FloatingKeyboardView extends KeyboardBaseView {

    // ---- 編集ジェスチャ中のスナップショット ----
    public GestureSession gestureSession;
    /**
     * The container's layout-params height in pixels, captured at gesture start. Resize deltas are
     * added to it.
     */
    public int startHeight;
    /**
     * This view's width in pixels at gesture start. Unlike startBounds, it is not capped to the
     * screen.
     */
    public int startWidth;
    /**
     * Null until the first down. Moves are ignored while it is null.
     */
    public Bounds startBounds;
    /**
     * The last clamped size sent during an editing move. ACTION_UP commits it and cancel drops it.
     */
    public FloatingKeyboardSize pendingSize;

    public final FloatingKeyboardBinding binding;
    public final SelectionSetter windowController;
    public final Function0 adjustRect;
    /**
     * Handlers read this field at each event, so a value set through setEditCallbacks takes effect
     * on the next move.
     */
    public EditCallbacks editCallbacks;
    public final KeyboardFrameLayout frameLayout;
    public final SharedPreferences preferences;
    /**
     * Rebuilt by applyPreferences and read by setEditing and onLayout.
     */
    public HideButtonState hideButtonState;
    /**
     * Scratch rect shared by findTouchTarget and onLayout. Each overwrites it before reading.
     */
    public final Rect hitRect;
    public final PreferenceListener preferenceListener;
    public final EditContainer editContainer;

    public FloatingKeyboardView(
            FloatingKeyboardBinding binding,
            Function0 callbacks,
            SelectionSetter windowController,
            Function0 adjustRect) {
        super(binding.rootView.getContext(), callbacks, null, null, 28);
        this.binding = binding;
        this.windowController = windowController;
        this.adjustRect = adjustRect;
        editCallbacks = new EditCallbacks();
        final Context context = getContext();

        // The default target of 240 x 180 dp equals the fallback case of setKeyboardMode, so a
        // later call with such a mode returns early.
        final int dpW = dp(240);
        final int dpH = dp(180);
        final KeyboardFrameLayout layout = new KeyboardFrameLayout(context);
        layout.targetWidth = dpW;
        layout.targetHeight = dpH;
        frameLayout = layout;
        preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final String pos = preferences
                .getString("floating_keyboard_hide_button_position", "bottom_left");
        // Only the exact value "top_left" selects the top position. Null or any other stored
        // string falls back to bottom-left.
        final boolean top =
                (pos != null) && pos.equals("top_left");
        hideButtonState = new HideButtonState(
                top ? HideButtonPosition.TOP_LEFT : HideButtonPosition.BOTTOM_LEFT,
                preferences.getBoolean("floating_keyboard_show_edit_button", true));
        hitRect = new Rect();
        preferenceListener = new PreferenceListener(this, (byte) 4);
        final Context editCtx = getContext();
        editContainer = new EditContainer(this, editCtx);
        final View keyboard = binding.rootView;
        keyboard.setFitsSystemWindows(false);
        binding.dragHandle.setVisibility(GONE);
        final ViewGroup wrapper = new FrameLayout(getContext());
        final ViewGroup original = binding.floatingKeyboardContainer;
        // Children are taken from index 0 until the container is empty, which keeps their order
        // inside wrapper. Afterwards the container holds only frameLayout, which holds wrapper.
        while (original.getChildCount() > 0) {
            final View child = original.getChildAt(0);
            original.removeView(child);
            wrapper.addView(child, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        frameLayout.addView((View) wrapper);
        original.addView((View) frameLayout,
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The hide button must already have a ViewGroup parent, since that parent is cast and the
        // button is detached from it before being added to this view.
        final View hideBtn = binding.floatingHideKeyboardBtn;
        final ViewParent btnParent = hideBtn.getParent();
        ((ViewGroup) btnParent).removeView(hideBtn);
        hideBtn.setContentDescription(
                getContext().getString(R.string.floating_keyboard_hide));
        hideBtn.setClickable(true);
        hideBtn.setFocusable(true);
        hideBtn.setPadding(dp(12), dp(12), dp(12), dp(12));
        // The button starts bottom-left as a 48 dp square with 12 dp padding on every side.
        // onLayout repositions it when the top position is chosen.
        final FrameLayout.LayoutParams btnLp =
                new FrameLayout.LayoutParams(dp(48), dp(48), Gravity.BOTTOM | Gravity.LEFT);
        btnLp.leftMargin = dp(8);
        addView(hideBtn, btnLp);
        for (final ViewGroup child :
                ArrayUtils.toList(new ViewGroup[]{
                        binding.floatingKeyboardContainer,
                        binding.floatingSymbolKeyboard,
                        binding.candidatesRowView})) {
            final ViewGroup.LayoutParams raw = child.getLayoutParams();
            // Each of the three groups must carry ConstraintLayout.LayoutParams, or this cast throws
            // ClassCastException.
            final ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) raw;
            lp.bottomMargin = 0;
            child.setLayoutParams(lp);
        }
        // rootView is detached from any current parent first, because adding a view that still has
        // a parent throws IllegalStateException.
        final ViewParent old = binding.rootView.getParent();
        final ViewGroup oldGroup = old instanceof ViewGroup ? (ViewGroup) old : null;
        if (oldGroup != null) {
            oldGroup.removeView(binding.rootView);
        }
        editContainer.addView(binding.rootView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        getContentContainer()
                .addView((View) editContainer,
                        new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Applies the hide-button and suggestion-bar settings to the finished tree.
        // onAttachedToWindow runs it again.
        applyPreferences();
    }

    public final void setKeyboardMode(TenKeyQWERTYMode mode) {
        // Gojuon gets 360 dp of width, Sumire 200 dp and every other mode 240 dp. Height is 180 dp
        // for all modes.
        final int dpW = dp(mode.equals(TenKeyQWERTYMode.Gojuon.INSTANCE) ? 360
                : mode.equals(TenKeyQWERTYMode.Sumire.INSTANCE) ? 200 : 240);
        final int dpH = dp(180);
        final KeyboardFrameLayout layout = frameLayout;
        // Returning early when nothing changed skips requestLayout.
        if (layout.targetWidth == dpW && layout.targetHeight == dpH) {
            return;
        }
        layout.targetWidth = dpW;
        layout.targetHeight = dpH;
        layout.requestLayout();
    }

    @Override
    public void setEditing(boolean z) {
        super.setEditing(z);
        // The header stays visible while editing even when the edit-button preference is off. It
        // is hidden only when both are false.
        setHeaderVisible(hideButtonState.showEditButton || z);
    }

    public final EditCallbacks getEditCallbacks() {
        return editCallbacks;
    }

    public final void setEditCallbacks(EditCallbacks value) {
        editCallbacks = value;
    }

    @Override
    public final void handleTouchEvent(MotionEvent event) {
        final int actionIndex = event.getActionIndex();
        final float x = event.getX(actionIndex);
        // getRawX and getRawY give screen coordinates only for the pointer at index 0. The acting
        // pointer's screen position is therefore that value plus its offset from pointer 0. For
        // example, raw 500, x0 100 and x 150 give 550.
        final float rawX = event.getRawX() + x - event.getX();
        final float y = event.getY(actionIndex);
        final float rawY = event.getRawY() + y - event.getY();
        final GuidePoint navTarget = new GuidePoint(rawX, rawY);

        // Any other action is ignored.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onGestureStart(event, actionIndex, navTarget);
                break;
            case MotionEvent.ACTION_MOVE:
                onPointerMove(event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                onPointerDown(event, actionIndex, navTarget);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onPointerUp(event, actionIndex);
                break;
            case MotionEvent.ACTION_UP:
                onEditEnd();
                break;
            case MotionEvent.ACTION_CANCEL:
                onPointerCancel();
                break;
        }
    }

    private void onGestureStart(MotionEvent event, int actionIndex, GuidePoint guidePoint) {
        final int[] location = new int[2];
        getLocationOnScreen(location);
        final WindowManager manager = getContext().getSystemService(WindowManager.class);
        // Safe bounds come from StateHolder2 for this view. Width and height are capped to them,
        // so a panel larger than that area starts with bounds that fit.
        final Rect screen = new StateHolder2(manager).getSafeBounds(this);
        int width = getWidth();
        final int screenWidth = screen.width();
        if (width > screenWidth) {
            width = screenWidth;
        }
        int height = getHeight();
        final int screenHeight = screen.height();
        if (height > screenHeight) {
            height = screenHeight;
        }
        final Bounds bounds = new Bounds(location[0], location[1], width, height);
        final Bounds screenBounds =
                new Bounds(screen.left, screen.top, screen.width(), screen.height());
        startBounds = bounds;
        // startHeight is the keyboard container's layout height, which the resize math adjusts.
        // startWidth is this view's own width.
        startHeight = binding.floatingKeyboardContainer.getLayoutParams().height;
        startWidth = getWidth();
        pendingSize = null;
        final int minWidth = dp(120);
        // The session's minimum sizes are dp(120) by dp(80), but never more than the current size.
        // If dp(120) exceeds the width, the width itself is used.
        final int sessionWidth = minWidth <= width ? minWidth : width;
        final int minHeight = dp(80);
        final int sessionHeight = minHeight <= height ? minHeight : height;
        final GestureSession session =
                new GestureSession(bounds, screenBounds, sessionWidth, sessionHeight);
        // ACTION_DOWN always has action index 0, so the unindexed coordinates belong to the first
        // pointer. A touch on the hide button yields no target, which leaves the session with no
        // pointers.
        final TouchTarget touchTarget = findTouchTarget(event.getX(), event.getY());
        if (touchTarget != null) {
            session.addPointer(event.getPointerId(actionIndex), touchTarget, guidePoint);
        }
        // Any earlier session is replaced here.
        gestureSession = session;
    }

    private void onPointerDown(MotionEvent event, int actionIndex, GuidePoint guidePoint) {
        final TouchTarget touchTarget =
                findTouchTarget(event.getX(actionIndex), event.getY(actionIndex));
        // An extra pointer joins only an open session, and only when it lands off the hide button.
        if (touchTarget != null) {
            final GestureSession session = gestureSession;
            if (session != null) {
                session.addPointer(event.getPointerId(actionIndex), touchTarget, guidePoint);
            }
        }
    }

    private void onPointerMove(MotionEvent event) {
        final GestureSession session = gestureSession;
        if (session == null) return;

        final int count = event.getPointerCount();
        final IntRange indices = RangesKt.until(0, count);
        // Capacity is only a sizing hint, and it is never below 16.
        int capacity = MapCapacity.forSize(CollectionUtils2.collectionSizeOrDefault(indices, 10));
        int initialCapacity = (capacity < 16) ? 16 : capacity;
        // Maps every current pointer id to its screen position, in index order. session.update
        // computes the new bounds from this map.
        final LinkedHashMap current = new LinkedHashMap(initialCapacity);
        final Iterator iterator = indices.iterator();
        while (iterator.hasNext()) {
            final int i = ((IntIterator) iterator).nextInt();
            final Integer id = event.getPointerId(i);
            final float pointerX = event.getRawX() + event.getX(i) - event.getX();
            final float pointerY = event.getRawY() + event.getY(i) - event.getY();
            final GuidePoint point = new GuidePoint(pointerX, pointerY);
            final Pair pair = new Pair(id, point);
            current.put(pair.getFirst(), pair.getSecond());
        }

        final Bounds bounds = session.update(current);

        if (getEditing()) {
            final Bounds start = startBounds;
            // With no start snapshot the move is ignored entirely, including the window move.
            if (start == null) {
                return;
            }
            // Height in dp is the start height plus the change in bounds height, divided by
            // density. For example, start 540 px, growth of 60 px and density 3 give 200.
            final int dpH = MathUtils.roundToInt((startHeight + bounds.height - start.height)
                    / getResources().getDisplayMetrics().density);
            // Width is a percentage of the screen width in pixels. For example, start 720 px, no
            // change and a 1080 px screen give round(66.67) = 67.
            final int dpW = MathUtils.roundToInt((startWidth + bounds.width - start.width)
                    * 100.0F
                    / getResources().getDisplayMetrics().widthPixels);
            // Clamped to 60 to 420 dp of height and 32 to 100 percent of width.
            // FloatingKeyboardSize takes the height first.
            final FloatingKeyboardSize clamped = new FloatingKeyboardSize(
                    RangesKt.coerceIn(dpH, 60, 420),
                    RangesKt.coerceIn(dpW, 32, 100));
            // Reported on every editing move and also kept, so that ACTION_UP can commit the last
            // one.
            editCallbacks.onResize.invoke(clamped);
            pendingSize = clamped;
        }
        // The window follows the gesture whether or not editing is on. The flag is false here, and
        // only onEditEnd passes true.
        windowController.moveWindow(bounds.x, bounds.y, Boolean.FALSE);
    }

    private void onPointerUp(MotionEvent event, int actionIndex) {
        final GestureSession session = gestureSession;
        if (session == null) {
            return;
        }
        // Lifting one of several pointers only drops it from the session. The gesture continues
        // until ACTION_UP.
        session.removePointer(event.getPointerId(actionIndex));
    }

    private void onPointerCancel() {
        // Cancel reports the start size again, computed with the same formulas as a move but
        // unclamped. This reverts any live resize, and nothing is committed.
        if (getEditing()) {
            final SingleArgFunction onResize = editCallbacks.onResize;
            final int dpHeight = MathUtils.roundToInt(startHeight / getResources().getDisplayMetrics().density);
            final int dpWidth = MathUtils.roundToInt(startWidth * 100.0F / getResources().getDisplayMetrics().widthPixels);
            onResize.invoke(
                    new FloatingKeyboardSize(dpHeight, dpWidth));
        }
        final GestureSession session = gestureSession;
        if (session != null) {
            // Uses currentBounds with false, whereas onEditEnd uses resultBounds with true.
            final Bounds b = session.currentBounds;
            if (b != null) {
                windowController.moveWindow(b.x, b.y, Boolean.FALSE);
            }
        }
        gestureSession = null;
        pendingSize = null;
    }

    private void onEditEnd() {
        // Commits the last clamped size from a move exactly once. A gesture with no editing move
        // has none to commit.
        final FloatingKeyboardSize size = pendingSize;
        if (size != null) {
            editCallbacks.onResizeCommit.invoke(size);
        }
        final GestureSession session = gestureSession;
        if (session != null) {
            final Bounds b = session.resultBounds;
            if (b != null) {
                windowController.moveWindow(b.x, b.y, Boolean.TRUE);
            }
        }
        // With the session null, later moves that arrive without a new down are ignored.
        gestureSession = null;
        pendingSize = null;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener);
        // Reapplied on attach so that any preference change made while detached, when no listener
        // was registered, is picked up.
        applyPreferences();
    }

    @Override
    public final void onDetachedFromWindow() {
        // Unregistering pairs with the registration in onAttachedToWindow, so a detached view gets
        // no preference callbacks.
        preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener);
        super.onDetachedFromWindow();
    }

    @Override
    public final TouchTarget findTouchTarget(float x, float y) {
        // hitRect is in this view's coordinates because the constructor made this view the
        // button's parent. Touches inside it return null, so no gesture pointer is tracked for
        // them.
        binding.floatingHideKeyboardBtn.getHitRect(hitRect);
        return hitRect.contains((int) x, (int) y)
                ? null
                : super.findTouchTarget(x, y);
    }

    public final void applyPreferences() {
        final boolean top = Objects2.areEqual(
                preferences.getString("floating_keyboard_hide_button_position", "bottom_left"),
                "top_left");
        final boolean showEditButton =
                preferences.getBoolean("floating_keyboard_show_edit_button", true);
        hideButtonState = new HideButtonState(
                top ? HideButtonPosition.TOP_LEFT : HideButtonPosition.BOTTOM_LEFT,
                showEditButton);
        setHeaderVisible(showEditButton || getEditing());

        // The move band height is 24 with the button at the top and 48 at the bottom. The value is
        // passed without dp().
        setMoveBandHeight((top ? 24 : 48));
        final FloatingKeyboardBinding b = binding;
        // With the button at the top, the suggestion bar gets at least 48 dp of height and the
        // recycler a 48 dp left margin. This leaves room for the 48 dp button that onLayout places
        // there.
        b.suggestionViewParent.setMinimumHeight((top ? dp(48) : 0));
        final View recycler = b.suggestionRecyclerView;
        final ViewGroup.LayoutParams raw =
                recycler.getLayoutParams();
        final ConstraintLayout.LayoutParams lp =
                raw instanceof ConstraintLayout.LayoutParams ? (ConstraintLayout.LayoutParams) raw : null;
        if (lp != null) {
            // -1 and 0 are ConstraintLayout's UNSET and PARENT_ID. The start and end constraints
            // are dropped and the recycler is pinned to the parent's left and top.
            lp.startToStart = -1;
            lp.endToEnd = -1;
            lp.leftToLeft = 0;
            lp.topToTop = 0;
            lp.leftMargin = (top ? dp(48) : 0);
            recycler.setLayoutParams(lp);
        }
        b.floatingHideKeyboardBtn
                .setImageTintList(ColorStateList.valueOf(getColors().icon));
        requestLayout();
        // The follow-up task is posted only when attached, so the call made from the constructor
        // skips it.
        if (isAttachedToWindow()) {
            b.suggestionViewParent.post(new MultiTaskRunnable(this, (byte) 21));
        }
    }

    @Override
    public void setColors(CandidatePanelColors colors) {
        super.setColors(colors);
        // Keeps the hide-button tint in step with the new colors. applyPreferences sets the same
        // tint from getColors().
        binding.floatingHideKeyboardBtn
                .setImageTintList(ColorStateList.valueOf(colors.icon));
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final Rect insets = getContentInsets();
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        // This is the width left for the keyboard after the horizontal insets, never below 1. A
        // 1000 px width with 16 px insets on each side leaves 968.
        int kbW = width - insets.left - insets.right;
        if (kbW < 1) kbW = 1;

        // Height is left unspecified so that the keyboard reports its natural height.
        binding.rootView.measure(
                MeasureSpec.makeMeasureSpec(kbW, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

        int kbH =
                binding.rootView.getMeasuredHeight()
                        + insets.top + insets.bottom;
        // resolveSize fits the natural height plus the insets to the parent's spec. The result is
        // passed on as an exact height, so this view's height follows the keyboard content.
        kbH = View.resolveSize(kbH, heightMeasureSpec);
        super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(kbH, MeasureSpec.EXACTLY));
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // 上部配置時は閉じるボタンを候補バーの左端に縦中央揃えで置く
        if (hideButtonState.position == HideButtonPosition.TOP_LEFT) {
            final FloatingKeyboardBinding keyboardBinding = binding;
            final View barView = keyboardBinding.suggestionViewParent;
            final int mw = barView.getWidth();
            final int mh = barView.getHeight();
            // hitRect is reused as scratch here. findTouchTarget refills it before every use.
            final Rect tmp = hitRect;
            tmp.set(0, 0, mw, mh);
            // Converts the bar's bounds into this view's coordinates. The bar must be a descendant
            // of this view.
            offsetDescendantRectToMyCoords(barView, tmp);
            final View view = keyboardBinding.floatingHideKeyboardBtn;
            // For example, a bar 60 px tall at top 100 with a 48 px button gives a button top of
            // 106.
            final int btnTop = tmp.top + (barView.getHeight()
                    - view.getMeasuredHeight()) / 2;
            final int btnLeft = tmp.left;
            view.layout(btnLeft, btnTop,
                    btnLeft + view.getMeasuredWidth(),
                    btnTop + view.getMeasuredHeight());
        }
    }
}
