package unnamed;

import android.util.Log;

/**
 * A task posted to a handler or a view, chosen by kind. Kinds 18 and 19 hand a renderer's failure
 * (the step's message and the error) to the main thread after the renderer has torn itself down.
 * Kind 4 is posted by the keyboard geometry preview after a layout pass with its height: the
 * layout screen's handles, which start at zero height over the preview, take that height, so their
 * handles can be touched.
 */
public final class DeferredTask implements Runnable {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int value;

    public DeferredTask(Object first, Object second, int value, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = null;
        this.value = value;
    }

    public DeferredTask(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.value = 0;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4: {
                android.view.View handles = ((com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_geometry.UnifiedKeyboardSettingsFragment) this.second).previewHandles;
                if (handles != null && handles.getLayoutParams().height != this.value) {
                    android.view.ViewGroup.LayoutParams params = handles.getLayoutParams();
                    params.height = this.value;
                    handles.setLayoutParams(params);
                }
                return;
            }
            case 18:
            case 19:
                Log.e(this.first.getClass().getSimpleName(), (String) this.second, (Throwable) this.third);
                return;
            default:
                return;
        }
    }
}
