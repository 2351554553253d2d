/*
 * Builds a flat, sectioned list of key actions for display. groupByCategory walks the
 * KeyActionCategory entries in enum order and gives each ActionResult a category from its action.
 * For each category that receives any items, it emits a header labelled by the supplied function,
 * followed by that category's items sorted by categoryOf's rank. Categories with no items
 * contribute nothing, not even a header. The input list is rescanned once per category and its
 * items are not changed.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import com.obvino.custom_keyboard.data.KeyAction;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public abstract class KeyActionGrouper {
    // For each category with matching actions: a header item, then the sorted actions
    public static final ArrayList groupByCategory(ArrayList arrayList, SingleArgFunction singleArgFunction) {
        // Result list; sections are appended to it in the order the categories are visited.
        ArrayList arrayList2 = new ArrayList();
        EnumEntries kanaModeEntries = KeyActionCategory.entries;
        // Calling getClass throws NullPointerException early if entries is null.
        kanaModeEntries.getClass();
        EnumEntryIterator enumEntryIterator = new EnumEntryIterator(kanaModeEntries, (byte) 0);
        while (enumEntryIterator.hasNext()) {
            KeyActionCategory category = (KeyActionCategory) enumEntryIterator.next();
            ArrayList arrayList3 = new ArrayList();
            // Every item is classified again for each category; an item lands in exactly one
            // section because each action maps to a single category.
            for (Object obj : arrayList) {
                KeyAction keyAction = ((ActionResult) obj).action;
                KeyActionCategory actionCategory;
                // Space, space-width, convert, enter and new-line actions form the INPUT group;
                // anything else moves on to the next test.
                if (!ObjectEquality.equal(keyAction, KeyAction.Space.INSTANCE) && !ObjectEquality.equal(keyAction, KeyAction.CommitAndInsertSpace.INSTANCE) && !ObjectEquality.equal(keyAction, KeyAction.ForceHalfWidthSpace.INSTANCE) && !ObjectEquality.equal(keyAction, KeyAction.ForceFullWidthSpace.INSTANCE) && !ObjectEquality.equal(keyAction, KeyAction.Convert.INSTANCE) && !ObjectEquality.equal(keyAction, KeyAction.Enter.INSTANCE) && !ObjectEquality.equal(keyAction, KeyAction.ForceNewLine.INSTANCE)) {
                    // Deletion, undo-delete, Home and End, paging, field navigation, selection and
                    // cursor moves form DELETE_AND_CURSOR.
                    if (!ObjectEquality.equal(keyAction, KeyAction.Delete.INSTANCE) && !ObjectEquality.equal(keyAction, KeyAction.DeleteUntilSymbol.INSTANCE) && !ObjectEquality.equal(keyAction, KeyAction.DeleteAfterCursorUntilSymbol.INSTANCE) && !ObjectEquality.equal(keyAction, KeyAction.DeleteAfterCursor.INSTANCE) && !ObjectEquality.equal(keyAction, KeyAction.UndoLastDelete.INSTANCE) && !ObjectEquality.equal(keyAction, KeyAction.Home.INSTANCE) && !ObjectEquality.equal(keyAction, KeyAction.End.INSTANCE) && !ObjectEquality.equal(keyAction, KeyAction.PageUp.INSTANCE) && !ObjectEquality.equal(keyAction, KeyAction.PageDown.INSTANCE) && !ObjectEquality.equal(keyAction, KeyAction.NextField.INSTANCE) && !ObjectEquality.equal(keyAction, KeyAction.PreviousField.INSTANCE) && !ObjectEquality.equal(keyAction, KeyAction.SelectLeft.INSTANCE) && !ObjectEquality.equal(keyAction, KeyAction.SelectRight.INSTANCE) && !ObjectEquality.equal(keyAction, KeyAction.MoveCursorLeft.INSTANCE) && !ObjectEquality.equal(keyAction, KeyAction.MoveCursorUp.INSTANCE) && !ObjectEquality.equal(keyAction, KeyAction.MoveCursorDown.INSTANCE) && !ObjectEquality.equal(keyAction, KeyAction.MoveCursorRight.INSTANCE)) {
                        boolean isCut = ObjectEquality.equal(keyAction, KeyAction.Cut.INSTANCE);
                        // Actions matched by no group fall back to EDIT_AND_OTHER
                        actionCategory = KeyActionCategory.EDIT_AND_OTHER;
                        // Cut, Copy, Paste and SelectAll keep the EDIT_AND_OTHER default set just
                        // above.
                        if (!isCut && !ObjectEquality.equal(keyAction, KeyAction.Copy.INSTANCE) && !ObjectEquality.equal(keyAction, KeyAction.Paste.INSTANCE) && !ObjectEquality.equal(keyAction, KeyAction.SelectAll.INSTANCE)) {
                            // Dakuten and case toggles, katakana, shift and lock keys, and direct
                            // or romaji-English mode switches form TEXT_AND_MODE.
                            if (!ObjectEquality.equal(keyAction, KeyAction.ToggleDakuten.INSTANCE) && !ObjectEquality.equal(keyAction, KeyAction.ToggleDakutenOnly.INSTANCE) && !ObjectEquality.equal(keyAction, KeyAction.ToggleHandakutenOnly.INSTANCE) && !ObjectEquality.equal(keyAction, KeyAction.ToggleCase.INSTANCE) && !ObjectEquality.equal(keyAction, KeyAction.ToggleKatakana.INSTANCE) && !ObjectEquality.equal(keyAction, KeyAction.ShiftKey.INSTANCE) && !ObjectEquality.equal(keyAction, KeyAction.CapLockKey.INSTANCE) && !ObjectEquality.equal(keyAction, KeyAction.CtrlLock.INSTANCE) && !ObjectEquality.equal(keyAction, KeyAction.AltLock.INSTANCE) && !ObjectEquality.equal(keyAction, KeyAction.SwitchDirectMode.INSTANCE) && !ObjectEquality.equal(keyAction, KeyAction.SwitchRomajiEnglish.INSTANCE)) {
                                // Layout switches, the next-IME switch, the emoji keyboard and
                                // custom keyboard moves form KEYBOARD; an action failing this test
                                // too stays EDIT_AND_OTHER, DoNothing included.
                                if (ObjectEquality.equal(keyAction, KeyAction.SwitchToKanaLayout.INSTANCE) || ObjectEquality.equal(keyAction, KeyAction.SwitchToNextIme.INSTANCE) || ObjectEquality.equal(keyAction, KeyAction.ShowEmojiKeyboard.INSTANCE) || ObjectEquality.equal(keyAction, KeyAction.MoveCustomKeyboardTab.INSTANCE) || keyAction instanceof KeyAction.MoveToCustomKeyboard || ObjectEquality.equal(keyAction, KeyAction.SwitchToEnglishLayout.INSTANCE) || ObjectEquality.equal(keyAction, KeyAction.SwitchToNumberLayout.INSTANCE)) {
                                    actionCategory = KeyActionCategory.KEYBOARD;
                                }
                            } else {
                                actionCategory = KeyActionCategory.TEXT_AND_MODE;
                            }
                        }
                    } else {
                        actionCategory = KeyActionCategory.DELETE_AND_CURSOR;
                    }
                } else {
                    actionCategory = KeyActionCategory.INPUT;
                }
                if (actionCategory == category) {
                    arrayList3.add(obj);
                }
            }
            // Each category is sorted separately, after filtering, so items never move between
            // sections; the order within a category is categoryOf's rank.
            List listSortedWith = CollectionUtils.sortedWith(arrayList3, (Comparator) (left, right) -> Integer.compare(categoryOf(((ActionResult) left).action), categoryOf(((ActionResult) right).action)));
            Iterable section;
            // An empty category yields no header and no items.
            if (listSortedWith.isEmpty()) {
                section = EmptyLists.INSTANCE;
            } else {
                // The header carries the label the function returns for this category and no
                // ActionResult.
                List header = HiltUtils.listOf(new GroupItem((String) singleArgFunction.invoke(category), null, 2));
                ArrayList arrayList4 = new ArrayList(CollectionUtils2.collectionSizeOrDefault(listSortedWith, 10));
                Iterator it = listSortedWith.iterator();
                while (it.hasNext()) {
                    ActionResult actionResult = (ActionResult) it.next();
                    // Each item keeps its ActionResult and shows that result's label.
                    arrayList4.add(new GroupItem(actionResult.label, actionResult, 4));
                }
                section = CollectionUtils.concat(header, arrayList4);
            }
            CollectionAppender.addAll(arrayList2, section);
        }
        return arrayList2;
    }

    // Position of an action within its group; DoNothing sorts last
    public static final int categoryOf(KeyAction keyAction) {
        if (ObjectEquality.equal(keyAction, KeyAction.SwitchToKanaLayout.INSTANCE)) {
            return 0;
        }
        if (ObjectEquality.equal(keyAction, KeyAction.SwitchToEnglishLayout.INSTANCE)) {
            return 1;
        }
        if (ObjectEquality.equal(keyAction, KeyAction.SwitchToNumberLayout.INSTANCE)) {
            return 2;
        }
        if (ObjectEquality.equal(keyAction, KeyAction.ShowEmojiKeyboard.INSTANCE)) {
            return 3;
        }
        if (ObjectEquality.equal(keyAction, KeyAction.MoveCustomKeyboardTab.INSTANCE)) {
            return 4;
        }
        if (keyAction instanceof KeyAction.MoveToCustomKeyboard) {
            return 5;
        }
        if (ObjectEquality.equal(keyAction, KeyAction.SwitchToNextIme.INSTANCE)) {
            return 6;
        }
        // Clipboard ranks restart at 0; the overlap with the keyboard ranks is harmless because
        // ranks are only compared within one category. For example, an EDIT_AND_OTHER section
        // holding Paste, DoNothing, Cut and SelectAll has ranks 2, MAX_VALUE, 0 and 3, and sorts
        // to Cut, Paste, SelectAll, DoNothing.
        if (ObjectEquality.equal(keyAction, KeyAction.Cut.INSTANCE)) {
            return 0;
        }
        if (ObjectEquality.equal(keyAction, KeyAction.Copy.INSTANCE)) {
            return 1;
        }
        if (ObjectEquality.equal(keyAction, KeyAction.Paste.INSTANCE)) {
            return 2;
        }
        if (ObjectEquality.equal(keyAction, KeyAction.SelectAll.INSTANCE)) {
            return 3;
        }
        // Every other action ranks 4, after the clipboard actions, so all items in TEXT_AND_MODE,
        // INPUT and DELETE_AND_CURSOR tie.
        return ObjectEquality.equal(keyAction, KeyAction.DoNothing.INSTANCE) ? Integer.MAX_VALUE : 4;
    }
}
