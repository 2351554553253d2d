package unnamed;

public interface DictionarySource {
}
