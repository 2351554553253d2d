/*
 * Keeps one untyped holder and a frozen flag, each read differently by each member: a
 * SparseBooleanArray of indices that build freezes and wraps, a resolver that turns on a
 * first-strong text-direction scan, an inline-mode marker, a billing-event sender skipped when
 * frozen, or a BottomSheetBehavior updated from window insets. Members that read holder cast it
 * without a check, so an instance works only through the members that match what it stores.
 */
package unnamed;

import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.text.TextDirectionHeuristicCompat;
import androidx.core.text.TextDirectionHeuristicsCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Collections;

public final class FlexibleStateHolder implements WindowInsetsListener {
    /**
     * addIndex and build need a SparseBooleanArray, isTextRtl a ModeResolver or null,
     * logBillingEvent a SettingsRepository and onApplyWindowInsets a BottomSheetBehavior.
     */
    public Object holder;
    public boolean frozen;

    /**
     * Kind 2 starts frozen around a one-element list holding null; every other kind starts
     * unfrozen with an empty SparseBooleanArray.
     */
    public FlexibleStateHolder(byte kind) {
        switch (kind) {
            case 2:
                this.frozen = true;
                this.holder = Collections.singletonList(null);
                return;
            default:
                this.holder = new SparseBooleanArray();
                return;
        }
    }

    public FlexibleStateHolder(ModeResolver resolver, boolean frozen) {
        this.holder = resolver;
        this.frozen = frozen;
    }

    public void addIndex(int index) {
        Assertions.i(!this.frozen);
        ((SparseBooleanArray) this.holder).append(index, true);
    }

    public FlexibleStateHolder() {

    }

    /**
     * Sets frozen before wrapping, so a later addIndex or build on this instance meets frozen
     * already true at its check.
     */
    public BooleanSparseArrayWrapper build() {
        Assertions.i(!this.frozen);
        this.frozen = true;
        return new BooleanSparseArrayWrapper((SparseBooleanArray) this.holder);
    }

    public boolean isFrozen() {
        return this.frozen;
    }

    /**
     * Answers from the first strong character among the first length characters: right-to-left
     * gives true, left-to-right gives false, and no strong character gives the frozen flag.
     */
    public boolean isTextRtl(CharSequence text, int length) {
        // A null text, a negative length, or a length beyond the text goes to
        // TypeDispatcher.throwIllegalArgument.
        if (text == null || length < 0 || text.length() - length < 0) {
            TypeDispatcher.throwIllegalArgument();
            return false;
        } else if ((ModeResolver) this.holder == null) {
            return isFrozen();
        } else {
            // 0: right-to-left found, 1: left-to-right found, 2: still undecided.
            int result = 2;
            for (int index = 0; index < length && result == 2; index++) {
                byte directionality = Character.getDirectionality(text.charAt(index));
                TextDirectionHeuristicCompat unused = TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR;
                // Directionality 0 (left-to-right) and 14 or 15 (its embedding and override) reach
                // result = 1, while 1, 2, 16 and 17 are right-to-left. Everything else is weak or
                // neutral and scanning goes on, so "12 abc" passes the digits and the space and
                // returns false at 'a'.
                if (directionality != 0) {
                    if (directionality == 1 || directionality == 2) {
                        result = 0;
                        continue;
                    }
                    switch (directionality) {
                        case 14:
                        case 15:
                            break;
                        case 16:
                        case 17:
                            result = 0;
                            continue;
                        default:
                            result = 2;
                            continue;
                    }
                }
                result = 1;
            }
            if (result == 0) {
                return true;
            }
            if (result != 1) {
                return isFrozen();
            }
            return false;
        }
    }

    /**
     * false always stores Inline and clears frozen; true stores Inline only if not yet frozen and
     * then freezes, so later true calls keep the holder as it is.
     */
    public void setInlineMode(boolean z) {
        InputModeKind mode = InputModeKind.Inline;
        if (!z) {
            this.frozen = false;
            this.holder = mode;
            return;
        }
        if (!this.frozen) {
            this.holder = mode;
        }
        this.frozen = true;
    }

    /**
     * Once frozen, logging is skipped. Any throwable from sendEvent is logged and
     * swallowed, so this method never throws on its account.
     */
    public void logBillingEvent(ProtoMessage2 protoMessage) {
        if (this.frozen) {
            BitParser.logWarning("BillingLogger", "Skipping logging since initialization failed.");
            return;
        }
        // The SettingsRepository cast sits inside the try, so a holder of another type is logged
        // as a failed send as well.
        try {
            ((SettingsRepository) this.holder).sendEvent(new BillingEventRecord(protoMessage));
        } catch (Throwable unused) {
            BitParser.logWarning("BillingLogger", "logging failed.");
        }
    }

    /**
     * Applies the behavior's flag fields to the view's padding and margins, then returns the
     * received insets unchanged.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat, IntRect intRect) {
        WindowInsetsCompat insetsImpl = windowInsetsCompat;
        Insets systemInsets = insetsImpl.getInsets(WindowInsetsCompat.Type.systemBars());
        Insets gestureInsets = insetsImpl.getInsets(WindowInsetsCompat.Type.mandatorySystemGestures());
        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.holder;
        boolean applyBottomPadding = (Boolean) LibraryAccess.get(bottomSheetBehavior, BottomSheetBehavior.class, "paddingBottomSystemWindowInsets");
        int top = systemInsets.top;
        int right = systemInsets.right;
        int left = systemInsets.left;
        LibraryAccess.set(bottomSheetBehavior, BottomSheetBehavior.class, "insetTop", top);
        int layoutDirection = view.getLayoutDirection();
        boolean isRtl = layoutDirection == 1;
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        // Bottom padding is intRect.bottom plus the system-window bottom inset, e.g. 12 + 48 = 60.
        if (applyBottomPadding) {
            int bottom = windowInsetsCompat.getSystemWindowInsetBottom();
            LibraryAccess.set(bottomSheetBehavior, BottomSheetBehavior.class, "insetBottom", bottom);
            paddingBottom = intRect.bottom + bottom;
        }
        // In RTL the left padding base is intRect.right and the right base is intRect.left, but
        // the added inset stays on the physical side: intRect left 8, right 16 and a left inset of
        // 24 give an RTL paddingLeft of 16 + 24 = 40.
        if ((Boolean) LibraryAccess.get(bottomSheetBehavior, BottomSheetBehavior.class, "paddingLeftSystemWindowInsets")) {
            paddingLeft = (isRtl ? intRect.right : intRect.left) + left;
        }
        if ((Boolean) LibraryAccess.get(bottomSheetBehavior, BottomSheetBehavior.class, "paddingRightSystemWindowInsets")) {
            paddingRight = (isRtl ? intRect.left : intRect.right) + right;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        boolean layoutChanged = false;
        // A margin changes only when its flag is on and its value differs, so setLayoutParams and
        // the new layout pass it requests run only when something moved.
        if ((Boolean) LibraryAccess.get(bottomSheetBehavior, BottomSheetBehavior.class, "marginLeftSystemWindowInsets") && marginLayoutParams.leftMargin != left) {
            marginLayoutParams.leftMargin = left;
            layoutChanged = true;
        }
        if ((Boolean) LibraryAccess.get(bottomSheetBehavior, BottomSheetBehavior.class, "marginRightSystemWindowInsets") && marginLayoutParams.rightMargin != right) {
            marginLayoutParams.rightMargin = right;
            layoutChanged = true;
        }
        if ((Boolean) LibraryAccess.get(bottomSheetBehavior, BottomSheetBehavior.class, "marginTopSystemWindowInsets") && marginLayoutParams.topMargin != top) {
            marginLayoutParams.topMargin = top;
            layoutChanged = true;
        }
        if (layoutChanged) {
            view.setLayoutParams(marginLayoutParams);
        }
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        boolean frozen = this.frozen;
        // Unlike the other insets, the gesture inset comes from mandatory system gestures.
        if (frozen) {
            LibraryAccess.set(bottomSheetBehavior, BottomSheetBehavior.class, "gestureInsetBottom", gestureInsets.bottom);
        }
        // updatePeekHeight runs only when bottom padding or the frozen flag applied on this pass.
        if (applyBottomPadding || frozen) {
            LibraryAccess.call(bottomSheetBehavior, BottomSheetBehavior.class, "updatePeekHeight", new Class<?>[]{boolean.class}, false);
        }
        return windowInsetsCompat;
    }
}
