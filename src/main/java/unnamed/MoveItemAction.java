/*
 * A function reference that moves a macro editor item by id. It finds the item's index in the
 * current state and asks the view model to move it by offset places.
 */
package unnamed;

import java.util.Iterator;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class MoveItemAction extends FunctionReferenceImpl implements Function2 {
    public MoveItemAction(Object receiver, Class owner, String name, String signature, int flags) {
        super(2, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object idArg, Object offsetArg) {
        long itemId = ((Number) idArg).longValue();
        int offset = ((Number) offsetArg).intValue();
        MacroEditorViewModel macroEditorViewModel = (MacroEditorViewModel) this.receiver;
        // Linear search over the current items. i ends as the matching index, or -1 when no id
        // matches, and -1 is still passed on. E.g. ids [5, 9, 12] with id 9 and offset 1 give
        // moveItem(1, 2).
        Iterator it = ((MacroEditorState) macroEditorViewModel.state.getValue()).items.iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            }
            if (((TextMacroBlockItem) it.next()).id == itemId) {
                break;
            }
            i++;
        }
        macroEditorViewModel.moveItem(i, offset + i);
        return Unit.INSTANCE;
    }
}
