package unnamed;

/** The selection action that applies a text macro to the selected text. */
public final class TextMacroCandidate implements CandidateAction {
    /** The text_macro row's id. */
    public final long macroId;

    public TextMacroCandidate(long macroId) {
        this.macroId = macroId;
    }
}
