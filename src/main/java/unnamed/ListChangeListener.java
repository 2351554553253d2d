package unnamed;

/**
 * A listener in AsyncListDiffer.mListeners, told of each committed list.
 */
public final class ListChangeListener {
    public PlayerEventSink event;
}
