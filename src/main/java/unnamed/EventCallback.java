package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The listener event that SendCodeRunnable hands to the player's event collector with each event
 * code (kind 27). The decompiled sites dropped the event's values, so which listener method it
 * calls can't be told; it does nothing.
 */
public final class EventCallback implements Function1 {
    public final byte kind;

    public EventCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object listener) {
        return Unit.INSTANCE;
    }
}
