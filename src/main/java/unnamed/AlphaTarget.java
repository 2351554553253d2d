package unnamed;

import android.view.View;

/**
 * The player controls' layout manager as AlphaUpdateListener sees it: the three views that fade
 * together and the overflow bar's progress. It stands for media3-ui's package-private
 * PlayerControlViewLayoutManager (ControllerTask.LAYOUT_MANAGER) and reads and drives the served
 * object, as ControllerTask and LayoutChangeDispatcher do.
 */
public final class AlphaTarget {
    public final Object layoutManager;
    public final View primaryView;
    public final View secondaryView;
    public final View tertiaryView;

    public AlphaTarget(Object layoutManager) {
        this.layoutManager = layoutManager;
        this.primaryView = (View) LibraryAccess.get(layoutManager, ControllerTask.LAYOUT_MANAGER, "controlsBackground");
        this.secondaryView = (View) LibraryAccess.get(layoutManager, ControllerTask.LAYOUT_MANAGER, "centerControls");
        this.tertiaryView = (View) LibraryAccess.get(layoutManager, ControllerTask.LAYOUT_MANAGER, "minimalControls");
    }

    /** Slides the extra controls in by progress (0 hidden, 1 shown) through the served animateOverflow. */
    public void setProgress(float progress) {
        LibraryAccess.call(layoutManager, ControllerTask.LAYOUT_MANAGER, "animateOverflow", new Class<?>[]{float.class}, progress);
    }
}
