package unnamed;

/** A morse map output that types the given text as it is, without romaji conversion. */
public final class EnglishInput extends RecognitionState {
    public final String text;

    public EnglishInput(String text) {
        this.text = text;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof EnglishInput && text.equals(((EnglishInput) obj).text));
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }

    @Override
    public String toString() {
        return "EnglishInput(text=" + text + ")";
    }
}
