package unnamed;

/*
 * Stand-in for the system n-gram dictionary that StringFormat.loadNgramAsset builds from the
 * ngram/*.dat assets. Neither those assets nor their binary layout are in the first commit, so it
 * reads nothing: building one refuses the data, and NgramLoader then keeps its RejectAllFilter,
 * as it does when the assets are missing.
 */
public final class NgramDictionary implements FilterCallback {

    public NgramDictionary(byte[] data, boolean standaloneUnigram) {
        throw new IllegalArgumentException("The system n-gram format is not known to this build (" + data.length + " bytes)");
    }

    @Override
    public int getPriorityA() {
        return 0;
    }

    @Override
    public int getPriorityB() {
        return 0;
    }

    @Override
    public boolean isBlockedByText(ConversionNode node, String text) {
        return false;
    }

    @Override
    public boolean isBlockedNode(ConversionNode node) {
        return false;
    }

    @Override
    public boolean isBlockedPair(ConversionNode first, ConversionNode second) {
        return false;
    }

    @Override
    public boolean isBlockedQuintuple(ConversionNode first, ConversionNode second, ConversionNode third, ConversionNode fourth, ConversionNode fifth) {
        return false;
    }

    @Override
    public boolean isSkippable(ConversionNode node) {
        return false;
    }
}
