package unnamed;

/**
 * What MultiTypeCallback hands PlayerListener.onPlaybackParametersChanged once a listener
 * iteration has finished: the flags of the events that happened in it.
 */
public final class PlaybackParameters {
    public final BooleanSparseArrayWrapper flags;

    public PlaybackParameters(BooleanSparseArrayWrapper flags) {
        this.flags = flags;
    }
}
