/*
 * Provides two lookups over key-action lists. findFirstMatching scans in list order and returns
 * the first ActionResult whose resultAction matches the given action, or null if none does.
 * areMoveTargetsAvailable checks that every move-to-custom-keyboard mapping names a keyboard in
 * the given set.
 */
package unnamed;

import com.obvino.custom_keyboard.data.KeyAction;

import java.util.ArrayList;
import java.util.Set;

public abstract class KeyActionUtilsKt {
    public static final ActionResult findFirstMatching(ArrayList arrayList, KeyAction keyAction) {
        arrayList.getClass();
        keyAction.getClass();
        int size = arrayList.size();
        int i = 0;
        while (i < size) {
            Object obj = arrayList.get(i);
            i++;
            ActionResult actionResult = (ActionResult) obj;
            actionResult.getClass();
            boolean matches;
            // Any MoveToCustomKeyboard matches any other regardless of its target, so the first
            // move entry in the list wins; other actions need equality.
            if (keyAction instanceof KeyAction.MoveToCustomKeyboard) {
                matches = actionResult.resultAction instanceof KeyAction.MoveToCustomKeyboard;
            } else {
                matches = ObjectEquality.equal(actionResult.resultAction, keyAction);
            }
            if (matches) {
                return actionResult;
            }
        }
        return null;
    }

    public static final boolean areMoveTargetsAvailable(ArrayList arrayList, Set set) {
        arrayList.getClass();
        // An empty list, or one with no move actions, passes.
        if (!arrayList.isEmpty()) {
            int size = arrayList.size();
            int i = 0;
            while (i < size) {
                Object obj = arrayList.get(i);
                i++;
                KeyAction keyAction = ((SpecialFlickMappingItem) obj).action;
                if (keyAction instanceof KeyAction.MoveToCustomKeyboard) {
                    KeyAction.MoveToCustomKeyboard moveToCustomKeyboard = (KeyAction.MoveToCustomKeyboard) keyAction;
                    // A move action with a null or empty stable id fails just like one whose id is
                    // absent from the set.
                    if (!StringUtils.isNullOrEmpty(moveToCustomKeyboard.getStableId()) && set.contains(moveToCustomKeyboard.getStableId())) {
                        continue;
                    }
                    return false;
                }
            }
        }
        return true;
    }
}
