package unnamed;

import android.view.View;

/**
 * The sizing reset buttons (SizingGuideController): kind 0 resets the current input mode, kind 1
 * every mode (null, as DialogClickListener kind 8 does), through widthInheritedProvider; the
 * sliders then reload.
 */
public final class SizingResetListener implements View.OnClickListener {
    public final SizingGuideController controller;
    public final byte kind;

    public SizingResetListener(SizingGuideController controller, byte kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        controller.widthInheritedProvider.invoke(kind == 0 ? controller.inputMode : null);
        controller.refresh();
    }
}
