package unnamed;

/**
 * Closes the preference export streams; also reads what a Gemma prompt template works on.
 */
public final class ColorSwatchHelper {
    private ColorSwatchHelper() {
    }

    /** Closes the resource; a failure while closing is added to cause as suppressed. */
    public static void closeFinally(AutoCloseable resource, Throwable cause) {
        if (resource == null) {
            return;
        }
        if (cause == null) {
            try {
                resource.close();
            } catch (Exception e) {
                throw ObjectEquality.<RuntimeException>sneakyThrow(e);
            }
            return;
        }
        try {
            resource.close();
        } catch (Throwable closeFailure) {
            cause.addSuppressed(closeFailure);
        }
    }

    /**
     * The modality stored under its name in the template; a template saved before modalities
     * existed, or with an unknown name, works on text.
     */
    public static InputModeEnum toInputMode(GemmaPromptData template) {
        for (InputModeEnum mode : InputModeEnum.values()) {
            if (mode.name().equals(template.inputModality)) {
                return mode;
            }
        }
        return InputModeEnum.TEXT;
    }

    /**
     * The output mode stored under its name in the template; a template saved before output modes
     * existed, or with an unknown name, gives a single text.
     */
    public static SokuonModeEnum toOutputMode(GemmaPromptData template) {
        for (SokuonModeEnum mode : SokuonModeEnum.values()) {
            if (mode.name().equals(template.outputMode)) {
                return mode;
            }
        }
        return SokuonModeEnum.SINGLE_TEXT;
    }
}
