package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * What a cursor action on one side needs from the service: SuspendTask2 stage 11 reads the cursor
 * for it, and ImageLoadingCoroutine applies the read decision only while the connection,
 * generation, enabled state and revisions still match the ones given here.
 */
public final class ActionContext {
    public final Function0 currentInputConnection;
    public final Function0 currentGeneration;
    public final Function0 isEnabled;
    public final RevisionProvider textRevision;
    public final Function0 selectionRevision;
    public final Function0 isSelectionReady;
    public final SelectionSetter selectionSetter;
    public final IMEActionHandler actionHandler;

    public ActionContext(Function0 currentInputConnection, Function0 currentGeneration, Function0 isEnabled, RevisionProvider textRevision,
            Function0 selectionRevision, Function0 isSelectionReady, SelectionSetter selectionSetter, IMEActionHandler actionHandler) {
        this.currentInputConnection = currentInputConnection;
        this.currentGeneration = currentGeneration;
        this.isEnabled = isEnabled;
        this.textRevision = textRevision;
        this.selectionRevision = selectionRevision;
        this.isSelectionReady = isSelectionReady;
        this.selectionSetter = selectionSetter;
        this.actionHandler = actionHandler;
    }
}
