package unnamed;

/** Where dictionary files come from (bundled assets or files). */
public interface DictionarySource {
    /** The position of an ordered source (2 user, 3 learned); other sources answer -1. */
    default int ordinal() {
        return -1;
    }
}
