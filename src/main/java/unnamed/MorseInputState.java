package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * The morse signal being entered: its dots and dashes, and the map that tells whether it is a known
 * signal. Each change of the signal is reported to signalListener.
 */
public final class MorseInputState {
    public String signal = "";
    public final Function1 signalListener;
    public MorseMap map;
    /** True while a finished signal waits for the boundary timer to commit it. */
    public boolean pending;

    public MorseInputState(Function1 signalListener) {
        this.signalListener = signalListener;
    }

    public final void setPending(boolean pending) {
        this.pending = pending;
    }

    public final boolean isKnownSignal() {
        return map != null && map.lookup(signal) != null;
    }

    /** Known, and no longer signal of the map starts with it, so no further mark can change it. */
    public final boolean isComplete() {
        return isKnownSignal() && map.entriesStartingWith(signal).isEmpty();
    }

    public final void append(char mark) {
        pending = false;
        signal = signal + mark;
        signalListener.invoke(signal);
    }
}
