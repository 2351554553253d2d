package unnamed;

/** Whose export format a user dictionary file is read in; AUTO tells it from the file. */
public enum ImeSource {
    AUTO,
    GOOGLE_JP_INPUT,
    MICROSOFT_IME
}
