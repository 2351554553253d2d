package unnamed;

import com.obvino.markdownhelperkeyboard.edou.EdouLabActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Observes the lab view model's state for the lab screen: every change draws the screen again.
 */
public final class ActivityFunction implements Function1 {
    public final EdouLabActivity activity;
    public final byte kind;

    public ActivityFunction(EdouLabActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        this.activity.renderState();
        return Unit.INSTANCE;
    }
}
