package unnamed;

import androidx.room.coroutines.FlowUtil;
import com.obvino.markdownhelperkeyboard.ngram_rule.ui.NgramRuleFragment;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Holds the rule index that the path search scores with: the index of the user's rules while the
 * custom n-gram switch is on, otherwise the empty default index. From its creation it follows the
 * ngram_rule table and builds the user's index anew on each change.
 */
public final class NgramRuleScorerHolder implements ItemMapper {
    public final NgramRuleRepository repository;
    /** The custom n-gram switch ("custom_ngram_dictionary_enable_preference"). */
    public final AtomicBoolean customEnabled = new AtomicBoolean(true);
    /** The index of the user's rules, once built. */
    public final AtomicReference override = new AtomicReference();
    public final RuleIndex defaultIndex = new RuleIndex(Collections.emptyList());

    public NgramRuleScorerHolder(NgramRuleRepository repository) {
        this.repository = repository;
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, null, (scope, continuation) -> mapItems((Continuation) continuation), 3);
    }

    /** A stored rule as the index reads it: its nodes (padding read as open fields) and its adjustment. */
    @Override
    public Object convert(NgramRule item) {
        return new ItemListHolder(NgramRuleFragment.nodes(item), item.adjustment);
    }

    /** Follows ngram_rule: each change of the table builds the override index from the stored rules. */
    @Override
    public Object mapItems(Continuation continuation) {
        return FlowUtil.createFlow(repository.dao.getDatabase(), false, new String[]{"ngram_rule"}, new DispatchFunction((byte) 12))
                .collect(new PipelineStageFlow((kotlinx.coroutines.flow.FlowCollector) (value, c) -> {
                    override.set(new RuleIndex((List) value));
                    return Unit.INSTANCE;
                }, this, (byte) 3), continuation);
    }
}
