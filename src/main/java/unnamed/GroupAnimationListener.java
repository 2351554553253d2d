/*
 * Tracks a group of animations as one unit. The first start of any member notifies the group
 * listener once. Stop calls are counted until they match the group's animation count; at that
 * point the listener is called, both counters reset and the group is marked not running.
 */
package unnamed;

public final class GroupAnimationListener extends KeyboardUtils {
    public final AnimationGroup group;
    public boolean started;
    public int completedCount;

    public GroupAnimationListener(AnimationGroup group) {
        this.group = group;
        this.started = false;
        this.completedCount = 0;
    }

    @Override
    public final void onLifecycleStop() {
        int i = ++this.completedCount;
        AnimationGroup group = this.group;
        // Report the end only once every animation of the group has finished
        if (i == group.animations.size()) {
            nk4 listener = group.listener;
            if (listener != null) {
                listener.a();
            }
            this.completedCount = 0;
            this.started = false;
            group.running = false;
        }
    }

    @Override
    public final void onLifecycleStart() {
        // The started flag suppresses repeat start notifications until the group's final stop
        // resets it, so a new round of animations reports its start again.
        if (!this.started) {
            this.started = true;
            nk4 listener = this.group.listener;
            if (listener != null) {
                listener.c();
            }
        }
    }
}
