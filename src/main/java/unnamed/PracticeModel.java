package unnamed;

import android.view.ViewGroup;
import android.view.WindowManager;

import kotlinx.coroutines.Job;

/** The state of a keyboard practice or gesture session. */
public class PracticeModel {
    /** While set, the page's taps are ignored (SwitchingClickListener kinds 16 and 17). */
    public boolean locked;

    /** The search text of the dictionary page (DispatchingTextWatcher kind 8). */
    public String query = "";

    /**
     * Called after query changed. The entry list that the page shows for its query is not in this
     * commit, so there is nothing to reload yet.
     */
    public void refresh() {
    }

    /** The dictionary page's entry picked for editing, or null. */
    public DictionaryEntry selectedEntry;

    /** A tapped entry of the dictionary page becomes the one being edited. */
    public void selectEntry(DictionaryEntry entry) {
        this.selectedEntry = entry;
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

    /** The owner of the panel: its context and the preferences its place is saved in. */
    public TranslationJob job;
    /** The dictionary whose entry the panel edits (updateEntryTask). */
    public DictionaryType dictionaryType;
    /** The panel window's bounds, moved by the gesture. */
    public Bounds startBounds;
    /** The area the panel may cover. */
    public Bounds endBounds;
    /** The move or resize gesture in progress. */
    public GestureSession activeTouch;

    /** Saved values are kept apart per orientation. */
    public String getPrefix() {
        boolean landscape = this.job.context.getResources().getConfiguration().orientation == 2;
        return "practice_panel_" + (landscape ? "landscape" : "portrait") + "_";
    }

    /** Whether the panel is shown; only shown panels follow layout passes. */
    public boolean active;

    /** Moves the panel window to where the gesture left it. */
    public void finishGesture() {
        refreshLayout();
    }

    /** Moves the attached panel window to startBounds. */
    public void refreshLayout() {
        KeyboardBaseView view = this.editorView;
        Bounds current = this.startBounds;
        if (view == null || current == null || !view.isAttachedToWindow()) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof WindowManager.LayoutParams) {
            WindowManager.LayoutParams windowParams = (WindowManager.LayoutParams) params;
            windowParams.x = current.x;
            windowParams.y = current.y;
            windowParams.width = current.width;
            windowParams.height = current.height;
            this.job.context.getSystemService(WindowManager.class).updateViewLayout(view, windowParams);
        }
    }
}
