package unnamed;

/** The candidate action that runs one Gemma prompt on the candidate. */
public final class GemmaPromptState extends BaseState {
    public final GemmaPromptData prompt;

    public GemmaPromptState(GemmaPromptData prompt) {
        this.prompt = prompt;
    }
}
