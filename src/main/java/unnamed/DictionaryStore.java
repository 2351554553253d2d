package unnamed;

public class DictionaryStore {
}
