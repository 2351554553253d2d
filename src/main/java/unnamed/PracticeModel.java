package unnamed;

import kotlinx.coroutines.Job;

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

    /** The panel's view, shown in edit mode (move and resize) while editing is set. */
    public KeyboardBaseView editorView;
    /** Whether the panel is being moved or resized. */
    public boolean editing;
    /** The panel's running edit work, cancelled when editing is toggled. */
    public Job editJob;

    public boolean isEditJobActive() {
        return editJob != null && editJob.isActive();
    }

    /** Ends a move or resize: the edit work is cancelled and the view leaves edit mode. */
    public void resetPractice() {
        if (isEditJobActive()) {
            editJob.cancel(null);
        }
        editing = false;
        if (editorView != null) {
            editorView.setEditing(false);
        }
    }
}
