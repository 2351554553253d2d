/*
 * Wraps Android accessibility actions so that each carries an id, an optional argument class and a
 * platform AccessibilityNodeInfo.AccessibilityAction object. The static block builds a fixed set
 * of these when the class loads. Plain ids have their platform action built from the id and a
 * label. Named platform actions are passed in directly, and those added in later Android releases
 * fall back to a freshly built action when the running SDK is older. Equality, hashing and the
 * printed name all go through the wrapped platform action.
 */
package unnamed;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityActionCompat {
    public static final AccessibilityActionCompat ACTION_CLICK;
    public static final AccessibilityActionCompat ACTION_SCROLL_FORWARD;
    public static final AccessibilityActionCompat ACTION_SCROLL_BACKWARD;
    public static final AccessibilityActionCompat ACTION_EXPAND;
    public static final AccessibilityActionCompat ACTION_COLLAPSE;
    public static final AccessibilityActionCompat ACTION_DISMISS;
    public static final AccessibilityActionCompat ACTION_SCROLL_TO_POSITION;
    public static final AccessibilityActionCompat ACTION_SCROLL_UP;
    public static final AccessibilityActionCompat ACTION_SCROLL_DOWN;
    public static final AccessibilityActionCompat ACTION_SET_PROGRESS;
    public static final AccessibilityActionCompat ACTION_SCROLL_IN_DIRECTION;
    /**
     * The id handed to the constructor. For entries built from a platform constant, this is the
     * android.R.id resource id, not a value read back from the platform object.
     */
    public final int actionId;
    public final ActionFilter command;
    /**
     * Never null after construction: it is either the caller's object or one built from id and
     * label. It is typed Object, but every method here casts it to AccessibilityAction.
     */
    public final Object platformAction;
    /**
     * The argument holder class for actions that take arguments, such as SetTextArguments for id
     * 2097152. It is null for actions without arguments.
     */
    public final Class commandClass;

    static {
        // Entries not assigned to a field are still constructed in order. The plain ids are single
        // bits that double from 1 up to 2097152, and ACTION_CLICK is the one with id 16.
        new AccessibilityActionCompat(1, (String) null);
        new AccessibilityActionCompat(2, (String) null);
        new AccessibilityActionCompat(4, (String) null);
        new AccessibilityActionCompat(8, (String) null);
        ACTION_CLICK = new AccessibilityActionCompat(16, (String) null);
        new AccessibilityActionCompat(32, (String) null);
        new AccessibilityActionCompat(64, (String) null);
        new AccessibilityActionCompat(128, (String) null);
        // This id and the next both take MoveAtGranularityArguments. The following pair take
        // MoveHtmlArguments instead.
        new AccessibilityActionCompat(256, AccessibilityViewCommand.MoveAtGranularityArguments.class);
        new AccessibilityActionCompat(512, AccessibilityViewCommand.MoveAtGranularityArguments.class);
        new AccessibilityActionCompat(1024, AccessibilityViewCommand.MoveHtmlArguments.class);
        new AccessibilityActionCompat(2048, AccessibilityViewCommand.MoveHtmlArguments.class);
        ACTION_SCROLL_FORWARD = new AccessibilityActionCompat(4096, (String) null);
        ACTION_SCROLL_BACKWARD = new AccessibilityActionCompat(8192, (String) null);
        new AccessibilityActionCompat(16384, (String) null);
        new AccessibilityActionCompat(32768, (String) null);
        new AccessibilityActionCompat(65536, (String) null);
        new AccessibilityActionCompat(131072, AccessibilityViewCommand.SetSelectionArguments.class);
        ACTION_EXPAND = new AccessibilityActionCompat(262144, (String) null);
        ACTION_COLLAPSE = new AccessibilityActionCompat(524288, (String) null);
        ACTION_DISMISS = new AccessibilityActionCompat(1048576, (String) null);
        new AccessibilityActionCompat(2097152, AccessibilityViewCommand.SetTextArguments.class);
        // From here on, entries pass the platform's own action constant plus its matching
        // android.R.id, so the platform object is reused rather than rebuilt.
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN, android.R.id.accessibilityActionShowOnScreen, null, null, null);
        ACTION_SCROLL_TO_POSITION = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION, android.R.id.accessibilityActionScrollToPosition, null, null, AccessibilityViewCommand.ScrollToPositionArguments.class);
        ACTION_SCROLL_UP = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP, android.R.id.accessibilityActionScrollUp, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT, android.R.id.accessibilityActionScrollLeft, null, null, null);
        ACTION_SCROLL_DOWN = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN, android.R.id.accessibilityActionScrollDown, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT, android.R.id.accessibilityActionScrollRight, null, null, null);
        // The SDK level is read once. Each gated entry below passes null when the level is under
        // the release that defines its platform constant. The constructor then builds an
        // AccessibilityAction from the resource id with no label. For example, on SDK 28 the
        // page-up entry is built from accessibilityActionPageUp.
        int i = Build.VERSION.SDK_INT;
        new AccessibilityActionCompat(i >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP : null, android.R.id.accessibilityActionPageUp, null, null, null);
        new AccessibilityActionCompat(i >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN : null, android.R.id.accessibilityActionPageDown, null, null, null);
        new AccessibilityActionCompat(i >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT : null, android.R.id.accessibilityActionPageLeft, null, null, null);
        new AccessibilityActionCompat(i >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT : null, android.R.id.accessibilityActionPageRight, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK, android.R.id.accessibilityActionContextClick, null, null, null);
        ACTION_SET_PROGRESS = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS, android.R.id.accessibilityActionSetProgress, null, null, AccessibilityViewCommand.SetProgressArguments.class);
        // Move-window is gated at SDK 26 and carries an argument class.
        new AccessibilityActionCompat(i >= 26 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW : null, android.R.id.accessibilityActionMoveWindow, null, null, AbstractLifecycleState.class);
        new AccessibilityActionCompat(i >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP : null, android.R.id.accessibilityActionShowTooltip, null, null, null);
        new AccessibilityActionCompat(i >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP : null, android.R.id.accessibilityActionHideTooltip, null, null, null);
        new AccessibilityActionCompat(i >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD : null, android.R.id.accessibilityActionPressAndHold, null, null, null);
        new AccessibilityActionCompat(i >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER : null, android.R.id.accessibilityActionImeEnter, null, null, null);
        new AccessibilityActionCompat(i >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START : null, android.R.id.accessibilityActionDragStart, null, null, null);
        new AccessibilityActionCompat(i >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP : null, android.R.id.accessibilityActionDragDrop, null, null, null);
        new AccessibilityActionCompat(i >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL : null, android.R.id.accessibilityActionDragCancel, null, null, null);
        new AccessibilityActionCompat(i >= 33 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS : null, android.R.id.accessibilityActionShowTextSuggestions, null, null, null);
        // ACTION_SCROLL_IN_DIRECTION wraps the platform constant only on SDK 34 and above. On
        // older levels it wraps a constructed action.
        ACTION_SCROLL_IN_DIRECTION = new AccessibilityActionCompat(i >= 34 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION : null, android.R.id.accessibilityActionScrollInDirection, null, null, null);
    }

    /**
     * The main constructor. The other two constructors delegate here with null for platformAction,
     * so they always take the construction branch.
     */
    public AccessibilityActionCompat(Object platformAction, int id, CharSequence label, ActionFilter actionFilter, Class cls) {
        this.actionId = id;
        this.command = actionFilter;
        if (platformAction != null) {
            this.platformAction = platformAction;
        } else {
            // The label may be null. The (int, Class) constructor always passes null here, and the
            // (int, String) constructor forwards its string.
            this.platformAction = new AccessibilityNodeInfo.AccessibilityAction(id, label);
        }
        this.commandClass = cls;
    }

    /**
     * Reads the id from the wrapped platform object rather than from actionId. The cast holds
     * because every instance in this file wraps an AccessibilityAction.
     */
    public final int getPlatformId() {
        return ((AccessibilityNodeInfo.AccessibilityAction) this.platformAction).getId();
    }

    @Override
    public final boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (!(o instanceof AccessibilityActionCompat)) {
            return false;
        }
        // Only the platform actions are compared, so two wrappers with different actionId or
        // commandClass still count as equal when their platform actions are equal.
        Object other = ((AccessibilityActionCompat) o).platformAction;
        Object own = this.platformAction;
        // This branch keeps null-to-null comparison symmetric, although the constructor never
        // leaves platformAction null.
        if (own == null) {
            return other == null;
        }
        return own.equals(other);
    }

    @Override
    public final int hashCode() {
        Object action = this.platformAction;
        // Hashes the same field that equals compares, keeping the two consistent for use as hash
        // keys. A null action hashes to 0.
        return action != null ? action.hashCode() : 0;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("AccessibilityActionCompat: ");
        // Looks up a readable name for actionId. Only when the lookup gives "ACTION_UNKNOWN" does
        // the label replace it.
        String name = AccessibilityActionNames.actionName(this.actionId);
        if (name.equals("ACTION_UNKNOWN")) {
            Object action = this.platformAction;
            // With a null label, the printed name stays "ACTION_UNKNOWN".
            if (((AccessibilityNodeInfo.AccessibilityAction) action).getLabel() != null) {
                name = ((AccessibilityNodeInfo.AccessibilityAction) action).getLabel().toString();
            }
        }
        stringBuilder.append(name);
        return stringBuilder.toString();
    }

    /**
     * Used for entries that take arguments. The label is null.
     */
    public AccessibilityActionCompat(int i, Class cls) {
        this(null, i, null, null, cls);
    }

    /**
     * Used for entries without arguments. In this file every call passes a null string.
     */
    public AccessibilityActionCompat(int i, String str) {
        this(null, i, str, null, null);
    }
}
