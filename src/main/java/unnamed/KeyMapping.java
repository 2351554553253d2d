package unnamed;

/** A value that IMEService.rerankCandidates keeps in ImeStateContinuation across a suspension. */
public final class KeyMapping {
}
