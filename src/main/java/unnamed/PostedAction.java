package unnamed;

/** An action posted to run later on a handler's thread. */
public final class PostedAction {
    public final Runnable action;

    public PostedAction(Runnable action) {
        this.action = action;
    }

    public static void execute(PostedAction postedAction) {
        postedAction.action.run();
    }
}
