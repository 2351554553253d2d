package unnamed;

/** The state of a keyboard practice or gesture session. */
public class PracticeModel {
    /** The search text of the dictionary page (DispatchingTextWatcher kind 8). */
    public String query = "";

    /**
     * Called after query changed. The entry list that the page shows for its query is not in this
     * commit, so there is nothing to reload yet.
     */
    public void refresh() {
    }
}
