package unnamed;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The selection callback of a colour chooser dialog: hands the picked colour on to the target
 * callback (kind 7).
 */
public final class SelectionHolder implements Function2<MaterialDialog, Integer, Unit> {
    public final Function1 target;
    public final byte kind;

    public SelectionHolder(Function1 target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Unit invoke(MaterialDialog dialog, Integer color) {
        target.invoke(color);
        return Unit.INSTANCE;
    }
}
