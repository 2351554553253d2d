package unnamed;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the rule index that the path search scores with: the index of the user's rules while the
 * custom n-gram switch is on, otherwise the empty default index.
 */
public final class NgramRuleScorerHolder {
    public final NgramRuleRepository repository;
    /** The custom n-gram switch ("custom_ngram_dictionary_enable_preference"). */
    public final AtomicBoolean customEnabled = new AtomicBoolean(true);
    /** The index of the user's rules, once built. */
    public final AtomicReference override = new AtomicReference();
    public final RuleIndex defaultIndex = new RuleIndex(Collections.emptyList());

    public NgramRuleScorerHolder(NgramRuleRepository repository) {
        this.repository = repository;
    }
}
