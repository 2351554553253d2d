package unnamed;

import java.util.List;

/**
 * The media periods that a player's event sender tracks, playing one first: DeferredCallback
 * reports its timed sample for the first of them, or for no period when the list is empty.
 */
public final class CodecRequest {
    public List items;
}
