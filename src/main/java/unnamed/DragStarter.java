package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

/**
 * A one-argument function whose meaning is chosen by kind. Kind 0 reads the packed values: it
 * answers the int at the given index of its int array. Kind 11 starts dragging the given macro
 * block row with its ItemTouchHelper (TextMacroBlockAdapter's drag handle).
 */
public final class DragStarter implements SingleArgFunction {
    public final Object target;
    public final byte kind;

    public DragStarter(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                return ((int[]) this.target)[((Number) arg).intValue()];
            case 11:
                ((ItemTouchHelper) this.target).startDrag((RecyclerView.ViewHolder) arg);
                return Unit.INSTANCE;
            default:
                throw new UnsupportedOperationException("DragStarter kind " + this.kind);
        }
    }
}
