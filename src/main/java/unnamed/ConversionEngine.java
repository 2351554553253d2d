package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The kana-kanji conversion engine that the graph builds (id 0) from the bundled dictionaries:
 * seven dictionaries of seven structures each, the connection ids, the Mozc segmenter and node
 * attributes, the path search and the engine-state controller. No conversion data ships with the
 * app, so every search answers the reading itself as its only candidate, a Candidate2 of type 7
 * as CandidateBuilderFunction builds for a token that reads as is (stand-in: the lattice search
 * over the dictionaries is not rebuilt).
 */
public final class ConversionEngine extends CandidateProvider {
    public GraphBuilder graphBuilder;
    public PathFinder findPath;
    public DictionaryComponents segmenter;
    public NodeAttributes nodeAttributes;
    public boolean useBundledData;
    public IntCombiner connectionIds;
    public DictionaryLoaderFactory engineStateController;
    public DictionaryProvider dictionaryRepository;
    public DoubleArrayTrie systemWordTrie;
    public TokenArray systemTokenArray;
    public PrefixTrie systemReadingTrie;
    public SuccinctBitVector systemReadingBitVector;
    public SuccinctBitVector systemReadingTermBitVector;
    public SuccinctBitVector systemTokenBitVector;
    public SuccinctBitVector systemWordBitVector;
    public DoubleArrayTrie singleKanjiWordTrie;
    public TokenArray singleKanjiTokenArray;
    public PrefixTrie singleKanjiReadingTrie;
    public SuccinctBitVector singleKanjiReadingBitVector;
    public SuccinctBitVector singleKanjiReadingTermBitVector;
    public SuccinctBitVector singleKanjiTokenBitVector;
    public SuccinctBitVector singleKanjiWordBitVector;
    public DoubleArrayTrie emojiWordTrie;
    public TokenArray emojiTokenArray;
    public PrefixTrie emojiReadingTrie;
    public SuccinctBitVector emojiReadingBitVector;
    public SuccinctBitVector emojiReadingTermBitVector;
    public SuccinctBitVector emojiTokenBitVector;
    public SuccinctBitVector emojiWordBitVector;
    public DoubleArrayTrie emoticonWordTrie;
    public TokenArray emoticonTokenArray;
    public PrefixTrie emoticonReadingTrie;
    public SuccinctBitVector emoticonReadingBitVector;
    public SuccinctBitVector emoticonReadingTermBitVector;
    public SuccinctBitVector emoticonTokenBitVector;
    public SuccinctBitVector emoticonWordBitVector;
    public DoubleArrayTrie symbolWordTrie;
    public TokenArray symbolTokenArray;
    public PrefixTrie symbolReadingTrie;
    public SuccinctBitVector symbolReadingBitVector;
    public SuccinctBitVector symbolReadingTermBitVector;
    public SuccinctBitVector symbolTokenBitVector;
    public SuccinctBitVector symbolWordBitVector;
    public DoubleArrayTrie readingCorrectionWordTrie;
    public TokenArray readingCorrectionTokenArray;
    public PrefixTrie readingCorrectionReadingTrie;
    public SuccinctBitVector readingCorrectionReadingBitVector;
    public SuccinctBitVector readingCorrectionReadingTermBitVector;
    public SuccinctBitVector readingCorrectionTokenBitVector;
    public SuccinctBitVector readingCorrectionWordBitVector;
    public DoubleArrayTrie kotowazaWordTrie;
    public TokenArray kotowazaTokenArray;
    public PrefixTrie kotowazaReadingTrie;
    public SuccinctBitVector kotowazaReadingBitVector;
    public SuccinctBitVector kotowazaReadingTermBitVector;
    public SuccinctBitVector kotowazaTokenBitVector;
    public SuccinctBitVector kotowazaWordBitVector;

    /** The candidates of a reading: the reading itself, unless excluded or the limit is 0. */
    private List<Object> candidatesOf(String input, int limit, Set<String> exclusions) {
        if (input.isEmpty() || limit == 0 || (exclusions != null && exclusions.contains(input))) {
            return Collections.emptyList();
        }
        ArrayList<Object> list = new ArrayList<>(1);
        list.add(new Candidate2(input, (byte) 7, (byte) input.length(), 0));
        return list;
    }

    /** Records the stats of a run in the caller's tracker: no lattice nodes, and the candidates. */
    private static List<Object> track(List<Object> candidates, TaggedBox tracker) {
        if (tracker != null) {
            tracker.setValue(new ConversionStats(0, candidates.size()));
        }
        return candidates;
    }

    private BestPath bestPath(String input, List<Object> candidates) {
        return new BestPath(candidates, input.isEmpty() ? Collections.<String>emptyList() : Collections.singletonList(input));
    }

    public List<Object> directCandidates(String input, PathOptions pathOptions) {
        return candidatesOf(input, -1, null);
    }

    public BestPath extendedBestPath(String input, int limit, Set<String> exclusions, Object userStore, Object dictionary, int nBest, int beamWidth, int maxLength, SessionNode session, PathOptions pathOptions, Map<Object, Object> trace, boolean useLearning, boolean useUserDictionary, TaggedBox tracker) {
        return bestPath(input, extendedCandidates(input, limit, exclusions, userStore, dictionary, nBest, beamWidth, maxLength, session, pathOptions, trace, useLearning, useUserDictionary, tracker));
    }

    public List<Object> extendedCandidates(String input, int limit, Set<String> exclusions, Object userStore, Object dictionary, int nBest, int beamWidth, int maxLength, SessionNode session, PathOptions pathOptions, Map<Object, Object> trace, boolean useLearning, boolean useUserDictionary, TaggedBox tracker) {
        return track(candidatesOf(input, limit, exclusions), tracker);
    }

    public BestPath standardBestPath(String input, int limit, Set<String> exclusions, Object userStore, Object dictionary, boolean useLearning, boolean useUserDictionary, boolean usePrediction, int nBest, int beamWidth, int maxLength, SessionNode session, PathOptions pathOptions, Map<Object, Object> trace, TaggedBox tracker) {
        return bestPath(input, standardCandidates(input, limit, exclusions, userStore, dictionary, useLearning, useUserDictionary, usePrediction, nBest, beamWidth, maxLength, session, pathOptions, trace, tracker));
    }

    public List<Object> standardCandidates(String input, int limit, Set<String> exclusions, Object userStore, Object dictionary, boolean useLearning, boolean useUserDictionary, boolean usePrediction, int nBest, int beamWidth, int maxLength, SessionNode session, PathOptions pathOptions, Map<Object, Object> trace, TaggedBox tracker) {
        return track(candidatesOf(input, limit, exclusions), tracker);
    }

    public BestPath alternateBestPath(String input, int limit, Set<String> exclusions, Object userStore, Object dictionary, boolean useLearning, boolean useUserDictionary, boolean usePrediction, int nBest, int beamWidth, int maxLength, SessionNode session, PathOptions pathOptions, Map<Object, Object> trace, TaggedBox tracker) {
        return bestPath(input, alternateCandidates(input, limit, exclusions, userStore, dictionary, useLearning, useUserDictionary, usePrediction, nBest, beamWidth, maxLength, session, pathOptions, trace, tracker));
    }

    public List<Object> alternateCandidates(String input, int limit, Set<String> exclusions, Object userStore, Object dictionary, boolean useLearning, boolean useUserDictionary, boolean usePrediction, int nBest, int beamWidth, int maxLength, SessionNode session, PathOptions pathOptions, Map<Object, Object> trace, TaggedBox tracker) {
        return track(candidatesOf(input, limit, exclusions), tracker);
    }
}
