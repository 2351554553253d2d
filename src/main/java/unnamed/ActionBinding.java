package unnamed;

/** Pairs an IME action with the step that readies it; prepare runs before the action. */
public final class ActionBinding {
    public final Runnable preparation;
    public final Object action;

    public ActionBinding(Runnable preparation, Object action) {
        this.preparation = preparation;
        this.action = action;
    }

    public final void prepare() {
        this.preparation.run();
    }
}
