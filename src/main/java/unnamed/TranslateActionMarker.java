package unnamed;

/** The selection action that translates the selected text; one instance stands for it. */
public final class TranslateActionMarker implements CandidateAction {
    public static final TranslateActionMarker INSTANCE = new TranslateActionMarker();

    private TranslateActionMarker() {
    }
}
