package unnamed;

/** Holder of a settings list's callbacks: the action callback (a PanelCallback) and the edit callback (a FrequentSettingsEditCallback). */
public final class ActionHolder {
    public final Object actionCallback;
    public final Object editCallback;

    public ActionHolder(Object actionCallback, Object editCallback) {
        this.actionCallback = actionCallback;
        this.editCallback = editCallback;
    }
}
