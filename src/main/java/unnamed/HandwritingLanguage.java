package unnamed;

/**
 * The language of the Gemma handwriting recognition, stored under gemma_handwriting_language by
 * its code. AUTO names no language, so the prompt lets the model infer it from the handwriting.
 */
public enum HandwritingLanguage {
    AUTO("auto", null),
    JAPANESE("ja", "Japanese"),
    ENGLISH("en", "English");

    /** The stored value of the preference. */
    public final String code;
    /** The language named in the recognition prompt, or null to infer it. */
    public final String languageName;

    HandwritingLanguage(String code, String languageName) {
        this.code = code;
        this.languageName = languageName;
    }
}
