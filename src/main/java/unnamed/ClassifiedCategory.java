package unnamed;

/**
 * One classified proper-noun dictionary: its category, the slash-separated path key, and the
 * string ids of its dictionary name and its label.
 */
public final class ClassifiedCategory {
    public final DictionaryCategory category;
    public final String key;
    public final int dictionaryNameRes;
    public final int labelRes;

    public ClassifiedCategory(DictionaryCategory category, String key, int dictionaryNameRes, int labelRes) {
        this.category = category;
        this.key = key;
        this.dictionaryNameRes = dictionaryNameRes;
        this.labelRes = labelRes;
    }
}
