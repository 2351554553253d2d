/*
 * Builds a floating-cursor panel inside the keyboard's content container: a selection toggle
 * button on top and, below it, a 144dp square pad of direction buttons beside a touch pad that
 * fills the remaining width. Clicks and touches go to listener objects that receive this
 * controller. The controller owns the shared press state (pendingRunnable on a main-looper
 * Handler, activeIndex, touchPad.cursorPosition), and reset clears that state. Colors derive from
 * the panel colors, ink and accent. refreshColors rebuilds the backgrounds and then restyles the
 * select button through updateSelectButton, which skips work when its state triple has not
 * changed.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.emysti.edou.R;
import com.obvino.core.ui.font.KeyboardFontApplicator;
import com.obvino.core.ui.font.KeyboardFontSnapshot;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import kotlin.Triple;
import kotlin.enums.EnumEntries;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CursorController extends KeyboardBaseView {
    public final PanelCallback callback;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Button selectButton;
    /**
     * A LinkedHashMap keeps CursorMode enumeration order, so iteration over buttons matches the
     * order in which they were created and laid out.
     */
    public final LinkedHashMap<CursorMode, CursorButton> cursorButtons = new LinkedHashMap<>();
    public final FloatingCursorView touchPad;
    public final CursorDrawer cursorDrawer;
    public final FrameLayout padContainer;
    /**
     * Held so that reset can remove it from handler. It is null when nothing is pending.
     */
    public PendingRunnable pendingRunnable;
    public Integer activeIndex;
    /**
     * Cache of the last applied (selected, available, controlsEnabled) triple. A null value forces
     * the next updateSelectButton call to restyle.
     */
    public Triple lastState;
    /**
     * available and controlsEnabled start true, so the select button is enabled until told
     * otherwise.
     */
    public boolean selected, available = true, controlsEnabled = true;

    public CursorController(Context context, FunctionRef setAction, KeyboardActionHandler backspaceHandler, Function0 bindFunnyLongPress, PanelCallback panelCallback, Function0 selectionButtonLongPress) {
        super(context, setAction, backspaceHandler, bindFunnyLongPress, 8);
        this.callback = panelCallback;

        selectButton = new Button(context);
        selectButton.setText(R.string.floating_cursor_select);
        selectButton.setTextSize(14f);
        selectButton.setAllCaps(false);
        selectButton.setFocusable(false);
        // Both minimum heights are zeroed so the 48dp layout height decides the button's height,
        // not the theme's default minimum.
        selectButton.setMinHeight(0);
        selectButton.setMinimumHeight(0);
        selectButton.setPadding(dp(16), 0, dp(16), 0);
        // 取消 StateListAnimator
        selectButton.setStateListAnimator(null);
        Drawable selectIcon = ContextHelper.getDrawable(context, R.drawable.floating_cursor_select);
        if (selectIcon != null) {
            // Compound drawables need bounds before they are drawn. The icon is sized to a 20dp
            // square, and a missing icon just leaves the slot empty.
            selectIcon.setBounds(0, 0, dp(20), dp(20));
        }
        selectButton.setCompoundDrawablesRelative(selectIcon, null, null, null);
        selectButton.setCompoundDrawablePadding(dp(8));
        selectButton.setOnClickListener(new SwitchingClickListener(this, selectionButtonLongPress, (byte) 14));
        touchPad = new FloatingCursorView(this, context);
        cursorDrawer = new CursorDrawer(dp(20), panelCallback);
        padContainer = new FrameLayout(context);
        setContentDescription(context.getString(R.string.floating_cursor_title));

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        getContentContainer().addView(content, new FrameLayout.LayoutParams(-1, -1));
        content.addView(selectButton, new LinearLayout.LayoutParams(-2, dp(48)));

        LinearLayout controls = new LinearLayout(context);
        controls.setGravity(Gravity.CENTER_VERTICAL);
        // Height 0 with weight 1 makes the controls row take all vertical space left under the
        // select button, after an 8dp gap.
        LinearLayout.LayoutParams clp = new LinearLayout.LayoutParams(-1, 0, 1f);
        clp.topMargin = dp(8);
        content.addView(controls, clp);

        // 144dp is three 48dp cells, enough for the 3x3 direction grid positioned below.
        controls.addView(padContainer, new LinearLayout.LayoutParams(dp(144), dp(144)));

        // 方向键按 3x3 网格摆放在 padContainer 中
        EnumEntries modes = CursorMode.entries;
        Iterator modeIterator = modes.iterator();
        while (modeIterator.hasNext()) {
            CursorMode m = (CursorMode) modeIterator.next();
            CursorButton button = new CursorButton(this, context, m);
            cursorButtons.put(m, button);
            // Ordinal 0 goes to the left column and ordinal 2 to the right. Every other mode stays
            // in the middle column.
            int col = 1;
            switch (m.ordinal()) {
                case 0: col = 0; break;
                case 2: col = 2; break;
            }
            // Ordinal 1 goes to the top row and ordinal 3 to the bottom. Every other mode stays in
            // the middle row, so a mode beyond ordinal 3 would land in the centre cell.
            int row = 1;
            switch (m.ordinal()) {
                case 1: row = 0; break;
                case 3: row = 2; break;
            }
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(dp(48), dp(48));
            // Margins are cell indices times 48dp. For example, ordinal 2 gives col 2 and row 1,
            // so leftMargin is dp(96) and topMargin is dp(48): the right-middle cell.
            lp.leftMargin = dp(col * 48);
            lp.topMargin = dp(row * 48);
            padContainer.addView(button, lp);
            button.setOnClickListener(new SwitchingClickListener(this, m, (byte) 15));
            // Fresh reference objects are created per button, so each button's long-press listener
            // tracks its own timing and flag state.
            final FileRef timeRef = new FileRef();
            final kotlin.jvm.internal.Ref.BooleanRef indexRef = new kotlin.jvm.internal.Ref.BooleanRef();
            button.setOnTouchListener(new LongPressTouchListener(this, timeRef, indexRef, button, m));
        }

        // 触摸移动区：撑满填满剩余空间
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(0, -1, 1f);
        lp2.leftMargin = dp(12);
        controls.addView(touchPad, lp2);

        touchPad.setOnTouchListener(new DispatchingTouchListener(this, (byte) 5));

        // Runs last, after every direction button exists, so each one receives its ripple
        // background.
        refreshColors();
    }

    public final void reset() {
        // Cancels any queued runnable before dropping the reference. Otherwise it could still fire
        // after the press state is cleared.
        if (pendingRunnable != null) handler.removeCallbacks(pendingRunnable);
        pendingRunnable = null;
        activeIndex = null;
        Iterator<CursorButton> it = cursorButtons.values().iterator();
        while (it.hasNext()) it.next().setPressed(false);
        touchPad.cursorPosition = null;
        touchPad.setPressed(false);
        touchPad.invalidate();
    }

    public final void refreshColors() {
        // Clearing the cache makes the updateSelectButton call at the end restyle the select
        // button even if its state triple is unchanged.
        lastState = null;
        // padContainer 背景：圆角矩形
        GradientDrawable padBg = new GradientDrawable();
        padBg.setCornerRadius(dp(16));
        // 主背景与前景色按 4% 混合，作为移动区背景色
        padBg.setColor(ColorMath.blendColors(getColors().background, 0.04f, getInkColor()));
        padContainer.setBackground(padBg);
        // 按钮背景：透明 + 圆形水波纹高亮
        for (CursorButton btn : cursorButtons.values()) {
            // Each button gets its own RippleDrawable and oval mask instead of one shared
            // instance. The accent, passed through withAlpha with 40, is the ripple color.
            ColorStateList rippleColor = ColorStateList.valueOf(ColorMath.withAlpha(getAccent(), 40));
            GradientDrawable mask = new GradientDrawable();
            mask.setShape(GradientDrawable.OVAL);
            mask.setColor(Color.WHITE);
            RippleDrawable ripple = new RippleDrawable(rippleColor, null, mask);
            btn.setBackground(ripple);
            btn.invalidate();
        }
        touchPad.invalidate();
        updateSelectButton(selected, available);
    }

    public final void updateSelectButton(boolean isSelected, boolean isAvailable) {
        selected = isSelected;
        available = isAvailable;
        // controlsEnabled is part of the triple, so toggling the controls alone is enough to force
        // a restyle.
        Triple nextState = new Triple(isSelected, isAvailable, controlsEnabled);
        if (Intrinsics.areEqual(lastState, nextState)) return;
        lastState = nextState;

        // The button is enabled only when selection is available and the controls are on.
        boolean enabled = isAvailable && controlsEnabled;
        selectButton.setEnabled(enabled);
        selectButton.setSelected(isSelected);
        Context appContext = getContext();
        int textResId = R.string.floating_cursor_selection_off;
        // Unavailable takes precedence over selected. For example, isSelected true with
        // isAvailable false gives the unavailable description and alpha 0.4.
        if (!isAvailable) textResId = R.string.floating_cursor_selection_unavailable;
        else if (isSelected) textResId = R.string.floating_cursor_selection_on;
        selectButton.setContentDescription(appContext.getString(textResId));
        selectButton.setAlpha(selectButton.isEnabled() ? 1.0f : 0.4f);

        // 文字和图标颜色
        int cursorTextColor = isSelected ? getColors().selectionText : getInkColor();
        selectButton.setTextColor(cursorTextColor);
        Drawable[] compoundDrawables = selectButton.getCompoundDrawablesRelative();
        // Takes the start-side compound drawable, guarding against an empty array, and tints it
        // the same as the text.
        Drawable icon = compoundDrawables.length == 0 ? null : compoundDrawables[0];
        if (icon != null) icon.setTint(cursorTextColor);

        // 移除 tint 干扰，让 RippleDrawable 接管
        selectButton.setBackgroundTintList(null);

        // Clearing the background tint list just before lets this ripple background show its own
        // colors. The ripple uses the text color passed through withAlpha with 35.
        ColorStateList rippleCsl = ColorStateList.valueOf(ColorMath.withAlpha(cursorTextColor, 35));
        GradientDrawable content = new GradientDrawable();
        content.setCornerRadius(dp(24));
        // 选中：强调色；未选中：主背景与前景色按 5% 混合
        content.setColor(isSelected ? getAccent() : ColorMath.blendColors(getColors().background, 0.05f, getInkColor()));
        // The content shape is the accent when selected, or the background blended 5% toward ink,
        // and it is drawn under the ripple.
        RippleDrawable rippleButton = new RippleDrawable(rippleCsl, content, null);
        selectButton.setBackground(rippleButton);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Resetting before detaching drops queued callbacks and pressed visuals, so nothing runs
        // on the main-looper handler for a detached view.
        reset();
        super.onDetachedFromWindow();
    }

@Override
public void setColors(CandidatePanelColors colors) {
    // Equal colors return early, avoiding a rebuild of every drawable.
    if (Intrinsics.areEqual(getColors(), colors)) return;
        super.setColors(colors);
        refreshColors();
    }

   public final void setControlsEnabled(boolean enabled) {
    if (controlsEnabled == enabled) return;
     controlsEnabled = enabled;
        // Disabling first clears any in-progress press or queued runnable, so a held button cannot
        // keep acting after the controls turn off.
        if (!enabled) reset();
     // The list holds every direction button plus the touch pad. All of them get the same enabled
     // flag and dimming.
     ArrayList views = CollectionUtils.plus(cursorButtons.values(), touchPad);
     int size = views.size();
     for (int index = 0; index < size; index++) {
     View view = (View) views.get(index);
     view.setEnabled(enabled);
     view.setAlpha(enabled ? 1.0f : 0.4f);
       }
        // Needed because controlsEnabled feeds both the select button's enabled state and the
        // cached triple.
        updateSelectButton(selected, available);
    }

    @Override
    public void setKeyboardFont(KeyboardFontSnapshot fontConfig) {
        super.setKeyboardFont(fontConfig);
        // After the base class applies the font, it is also applied to the select button.
        KeyboardFontApplicator.INSTANCE.apply(selectButton, fontConfig);
    }

}
