package unnamed;

/** An action on the editor; IntentRequest is one. */
public abstract class TextEditorAction {
    public abstract void execute();
}
