package unnamed;

/**
 * The segmenter of the bundled Mozc data: it tells the engine where one word may end and the next
 * begin, from the tables of MozcSegmenterData.
 */
public final class DictionaryComponents {
    public final MozcSegmenterData data;

    public DictionaryComponents(MozcSegmenterData data) {
        this.data = data;
    }
}
