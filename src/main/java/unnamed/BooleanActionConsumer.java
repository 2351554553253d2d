/*
 * Delivers one boolean callback to each PlayerListener that a ListenerSet hands to invoke. Kind 0
 * reports a loading change and any other kind reports a shuffle-mode change, both carrying the
 * stored value.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;

public final class BooleanActionConsumer implements ListenerSet.Event {
    public final byte kind;
    public final boolean value;

    public BooleanActionConsumer(byte kind, boolean value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((PlayerListener) obj).onLoadingChanged(this.value);
                return;
            default:
                ((PlayerListener) obj).onIsShuffleModeEnabledChanged(this.value);
                return;
        }
    }
}
