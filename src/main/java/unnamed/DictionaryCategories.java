/*
 * Builds, once during class initialization, an ordered list of browsable dictionary entries, each
 * pairing a DictionaryCategory with a label string resource, and a parallel list holding only
 * their categories. The static block fills both lists before find or any other static access can
 * run. find is a linear scan over the entry list that compares categories by reference.
 */
package unnamed;

import com.emysti.edou.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The browsable categories: the nine built-ins in this fixed order, followed by every
 * ClassifiedCategory in iteration order.
 */
public abstract class DictionaryCategories {

    /**
     * Holds BrowsableDictionary elements. Index i here matches index i in CATEGORIES because the
     * loop below copies the categories across in the same order.
     */
    public static final ArrayList categories;
    /** The categories of the browsable entries, in the same order. */
    public static final ArrayList CATEGORIES = new ArrayList();

    static {
        List builtInCategories = kotlin.collections.ArraysKt.asList(new BrowsableDictionary[]{new BrowsableDictionary(DictionaryCategory.SYSTEM, R.string.external_dictionary_category_system), new BrowsableDictionary(DictionaryCategory.SINGLE_KANJI, R.string.external_dictionary_category_single_kanji), new BrowsableDictionary(DictionaryCategory.EMOJI, R.string.external_dictionary_category_emoji), new BrowsableDictionary(DictionaryCategory.EMOTICON, R.string.external_dictionary_category_emoticon), new BrowsableDictionary(DictionaryCategory.SYMBOL, R.string.external_dictionary_category_symbol), new BrowsableDictionary(DictionaryCategory.READING_CORRECTION, R.string.reading_correction_prediction_enable_title), new BrowsableDictionary(DictionaryCategory.KOTOWAZA, R.string.dictionary_browser_kotowaza), new BrowsableDictionary(DictionaryCategory.ENGLISH, R.string.external_dictionary_category_english), new BrowsableDictionary(DictionaryCategory.ENGLISH_READING, R.string.external_dictionary_category_english_reading)});
        Iterable additional = CategoryRegistry.categories;
        // The registry's size is used only to pre-size the list. When the iterable is not a
        // collection, the default capacity of 10 is used; the contents are the same either way.
        ArrayList additionalCategories = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(additional, 10));
        for (ClassifiedCategory category : (Iterable<ClassifiedCategory>) additional) {
            additionalCategories.add(new BrowsableDictionary(category.category, category.labelRes));
        }
        // If the registry repeats a built-in category, both entries are kept, and find returns
        // whichever comes first in this list.
        categories = CollectionUtils.plus(builtInCategories, additionalCategories);
        for (Object entry : categories) {
            CATEGORIES.add(((BrowsableDictionary) entry).category);
        }
    }

    /**
     * The browsable entry of the category, or null when the category is not browsable.
     */
    public static BrowsableDictionary find(DictionaryCategory category) {
        // Compares with ==, not equals, and the first matching entry in list order wins.
        for (Object entry : categories) {
            if (((BrowsableDictionary) entry).category == category) {
                return (BrowsableDictionary) entry;
            }
        }
        // Null means the category is absent from both the built-ins and the registry, so callers
        // must check for it.
        return null;
    }
}
