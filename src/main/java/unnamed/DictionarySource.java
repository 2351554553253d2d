package unnamed;

/** Where dictionary files come from (bundled assets or files). */
public interface DictionarySource {
}
