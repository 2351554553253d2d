package unnamed;

/**
 * What a flick selection does to the preedit (ReceiverFunction kind 1): a ReplacementResult, or
 * NoChange when the selection types nothing.
 */
public interface FlickTextMutation {
}
