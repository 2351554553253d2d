package unnamed;

import android.view.View;

/**
 * The receiver of ReceiverActionFunction's bounds cases: caseId 0 reads owner as a
 * FloatingKeyboardBinding (or source as an ImeActionTask), any other caseId owner as a FrameLayout
 * holding target (or source as a ClickListenerAdapter).
 */
public final class BoundsProvider {
    public final byte caseId;
    public final Object owner;
    public final View target;
    public final Object source;

    public BoundsProvider(byte caseId, Object owner, View target, Object source) {
        this.caseId = caseId;
        this.owner = owner;
        this.target = target;
        this.source = source;
    }
}
