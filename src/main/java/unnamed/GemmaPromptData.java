package unnamed;

/**
 * A Gemma prompt template: a row of gemma_prompt_template. builtInKey names the built-in template
 * a row came from, and is null for the user's own.
 */
public final class GemmaPromptData {
    public final long id;
    public final String title;
    public final String prompt;
    public final boolean isEnabled;
    public final int sortOrder;
    public final long createdAt;
    public final long updatedAt;
    public final String inputModality;
    public final String taskKind;
    public final String outputMode;
    public final String outputLanguage;
    public final int candidateCount;
    public final boolean showInActionMenu;
    public final boolean isBuiltIn;
    public final String builtInKey;

    /** The key a built-in template is stored under (builtInKey). */
    public String getKey() {
        return builtInKey;
    }

    public GemmaPromptData(long id, String title, String prompt, boolean isEnabled, int sortOrder, long createdAt, long updatedAt, String inputModality,
            String taskKind, String outputMode, String outputLanguage, int candidateCount, boolean showInActionMenu, boolean isBuiltIn, String builtInKey) {
        this.id = id;
        this.title = title;
        this.prompt = prompt;
        this.isEnabled = isEnabled;
        this.sortOrder = sortOrder;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.inputModality = inputModality;
        this.taskKind = taskKind;
        this.outputMode = outputMode;
        this.outputLanguage = outputLanguage;
        this.candidateCount = candidateCount;
        this.showInActionMenu = showInActionMenu;
        this.isBuiltIn = isBuiltIn;
        this.builtInKey = builtInKey;
    }
}
