/*
 * Reacts to the end of an action-mode animation. The byte passed at construction picks the branch.
 * The method reads and writes the presenter's fields directly, so those fields must hold the
 * current action mode when it fires.
 */
package unnamed;

import android.view.View;

/**
 * Animation end handling for {@link ActionModePresenter}: state 0 finishes hiding the container,
 * any other state clears the animator and lays the container out again.
 */
public final class ActionModeHideListener extends KeyboardUtils {

    public final byte state;
    public final ActionModePresenter host;

    public ActionModeHideListener(ActionModePresenter host, byte state) {
        this.state = state;
        this.host = host;
    }

    @Override
    public final void onLifecycleStop() {
        byte mode = this.state;
        ActionModePresenter owner = this.host;
        switch (mode) {
            case (byte) 0: {
                ActionModePresenter owner2 = owner;
                // In overlay mode, both translations are reset to 0 so a later show starts from
                // rest. This only happens when a content view exists.
                if (owner2.overlayMode) {
                    View view = owner2.contentView;
                    if (view != null) {
                        view.setTranslationY(0.0f);
                        owner2.container.setTranslationY(0.0f);
                    }
                }
                // 8 is View.GONE, so the container also stops taking layout space.
                owner2.container.setVisibility(8);
                owner2.container.setTransitioning(false);
                owner2.animator = null;
                // The destroy callback runs before both references are nulled, so a repeat call
                // skips this block.
                if (owner2.menuAdapter != null) {
                    owner2.menuAdapter.onDestroyActionMode2(owner2.callback);
                    owner2.callback = null;
                    owner2.menuAdapter = null;
                }
                if (owner2.overlayLayout != null) {
                    WindowInsetsHelper.requestInsets(owner2.overlayLayout);
                }
                return;
            }
            // Any nonzero state keeps the container visible; it only drops the finished animator
            // and asks for a new layout.
            default:
                owner.animator = null;
                owner.container.requestLayout();
        }
    }
}
