package unnamed;

/** A value that IMEService.handleInput keeps in IMEServiceContinuation3 across a suspension. */
public final class InputOutcome {
}
