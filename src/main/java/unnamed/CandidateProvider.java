package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.coroutines.Continuation;

/**
 * The conversion engine as the candidate screens and their tasks name it (the graph hands them
 * the engine of id 0); ConversionEngine extends it. Its members are added as their callers are
 * brought in.
 */
public abstract class CandidateProvider {
    /** The version of the dictionary at the last reload; null until the first. */
    public DictionaryVersion loadedDictionaryVersion;
    /** The user dictionary words by reading; none are loaded here (the IME adds the user words beside the conversion). */
    public final Map<String, Object> userWords = new LinkedHashMap<>();
    /** The last result and the host it was made for; DispatchLambda kind 21 hands it out only while active. */
    public boolean active;
    public Object result;
    public Object host;

    /** The dictionary the engine reads and where from. */
    public static final class DictionaryState {
        public final Source source;

        public DictionaryState(Source source) {
            this.source = source;
        }
    }

    public static final class Source {
        private final DictionaryVersion version;

        public Source(DictionaryVersion version) {
            this.version = version;
        }

        public DictionaryVersion version() {
            return version;
        }
    }

    /** The dictionary is the bundled one at revision 0 (least that lets the callers run). */
    public DictionaryState dictionaryState(Context context) {
        return new DictionaryState(new Source(new DictionaryVersion(0L, false, false)));
    }

    public void reloadDictionary(Context context) {
        loadedDictionaryVersion = dictionaryState(context).source.version();
    }

    /** The candidates of input: the reading itself, unless it is excluded or the limit is 0 (ConversionEngine looks them up in its dictionaries). */
    public Object getCandidates(String input, int limit, Set<String> exclusions, SuspendStateMachine3 learnState, LearnRepository learnRepository, boolean p5, boolean p6, boolean p7, int conversionLimit, int predictionLimit, int learnWeight, Object p11, CandidateFilter filter, Map trace, Object p14, Continuation continuation) {
        if (input.isEmpty() || limit == 0 || (exclusions != null && exclusions.contains(input))) {
            return Collections.emptyList();
        }
        return Collections.singletonList(input);
    }
}
