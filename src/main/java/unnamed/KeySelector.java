package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * The sort key of a candidate, picked by kind; kind 22 (DakutenConverter's candidate list) sorts
 * candidates by their text (DakutenConverter.extractText).
 */
public final class KeySelector implements Function1 {
    public final byte kind;

    public KeySelector(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item) {
        return DakutenConverter.extractText((CandidateItem3) item);
    }
}
