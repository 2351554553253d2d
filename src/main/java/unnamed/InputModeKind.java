package unnamed;

/**
 * How the service shows conversion candidates: as inline suggestions or in the normal candidate
 * bar (IMEService.candidateModeState; ImeActionTask kind 16 switches between them).
 */
public enum InputModeKind {
    Inline,
    NormalCandidates
}
