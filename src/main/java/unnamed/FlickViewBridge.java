/*
 * Adapts a FlickKeyboardView to the TapTaskScheduler and GestureSessionConfigSource interfaces.
 * Each call is forwarded to a static FlickKeyboardView helper along with the wrapped view, and the
 * bridge keeps no state other than that view.
 */
package unnamed;

import com.obvino.core.domain.flick.GestureSessionConfig;
import com.obvino.core.domain.flick.GestureSessionConfigSource;
import com.obvino.custom_keyboard.controller.CancellableTask;
import com.obvino.custom_keyboard.controller.TapTaskScheduler;
import com.obvino.custom_keyboard.view.FlickKeyboardView;
import kotlin.jvm.functions.Function0;

public final class FlickViewBridge implements TapTaskScheduler, GestureSessionConfigSource {

    public final FlickKeyboardView view;

    public FlickViewBridge( final FlickKeyboardView view ) {
        this.view = view;
    }

    @Override
    public CancellableTask schedule( long timeoutMs, Function0 action ) {
        return FlickKeyboardView.scheduleTapTask( view, timeoutMs, action );
    }

    @Override
    public GestureSessionConfig snapshot() {
        return FlickKeyboardView.createSessionConfig( view );
    }
}
