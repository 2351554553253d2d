/*
 * Handler callback that flushes collected listener flags: every live entry with pending work gets
 * its flags built, its builder replaced and the result sent to the registry's flush listener.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.CopyOnWriteArraySet;

public final class HandlerCallbackAdapter implements Handler.Callback {
    public final ListenerRegistry temperatureStat;

    public HandlerCallbackAdapter(ListenerRegistry loadStates) {
        this.temperatureStat = loadStates;
    }

    @Override
    public final boolean handleMessage(Message message) {
        ListenerRegistry registry = this.temperatureStat;
        // The copy-on-write set iterates a snapshot, so callbacks that add or remove entries do
        // not disturb this pass.
        for (ListenerEntry entry : (CopyOnWriteArraySet<ListenerEntry>) registry.entries) {
            FlushListener flushListener = registry.flushListener;
            if (!entry.released && entry.pending) {
                EventFlags flags = entry.flagsBuilder.build();
                // A fresh builder restarts collection, so each flag set is delivered once.
                entry.flagsBuilder = new EventFlagsBuilder((byte) 1);
                entry.pending = false;
                flushListener.onFlush(entry.listener, flags);
            }
            // Stop early when another flush message is already queued.
            if (registry.handlerHolder.handler.hasMessages(1)) {
                break;
            }
        }
        return true;
    }
}
