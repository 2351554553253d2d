/*
 * Forwards four kinds of callbacks to a FragmentManager, with kind choosing which: a
 * Configuration, an integer level, a ValueEvent or a StateEvent. Each branch acts only while
 * isReady returns true, and each passes false to the manager's handler rather than any part of the
 * received value.
 */
package unnamed;

import android.content.res.Configuration;
import androidx.fragment.app.FragmentManager;

public final class SettingsChangeConsumer implements ValueConsumer {
    public final byte kind;
    public final FragmentManager target;

    public SettingsChangeConsumer(FragmentManager write, byte b) {
        this.kind = b;
        this.target = write;
    }

    @Override
    public final void accept(Object obj) {
        byte b = this.kind;
        FragmentManager fragmentHost = this.target;
        switch (b) {
            case 0:
                Configuration configuration = (Configuration) obj;
                if (fragmentHost.isReady()) {
                    fragmentHost.onConfigurationChanged(false);
                    return;
                }
                return;
            case 1:
                Integer num = (Integer) obj;
                // Only the value 80 triggers onLowMemory; any other integer, e.g. 40, is dropped.
                if (fragmentHost.isReady() && num.intValue() == 80) {
                    fragmentHost.onLowMemory(false);
                    return;
                }
                return;
            case 2:
                ValueEvent vq = (ValueEvent) obj;
                if (fragmentHost.isReady()) {
                    boolean eventActive = vq.active;
                    fragmentHost.onValueEvent(false);
                    return;
                }
                return;
            // Every kind other than 0 to 2 treats its argument as a StateEvent, so any other type
            // throws ClassCastException.
            default:
                StateEvent vu = (StateEvent) obj;
                if (fragmentHost.isReady()) {
                    boolean stateActive = vu.active;
                    fragmentHost.onStateEvent(false);
                    return;
                }
                return;
        }
    }
}
