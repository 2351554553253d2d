package unnamed;

/**
 * Holds the function that ActionClickListener hands the clicked shortcut to.
 */
public final class ActionCallbackHolder {
    public final Object starter;

    public ActionCallbackHolder(Object starter) {
        this.starter = starter;
    }
}
