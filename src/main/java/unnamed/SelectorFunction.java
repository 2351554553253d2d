package unnamed;

import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * The sort keys of the engine's sorted lists, by kind: 18 is a map entry's value, 20 is a typo
 * candidate's cost.
 */
public final class SelectorFunction implements Function1<Object, Comparable<?>> {
    public final byte kind;

    public SelectorFunction(byte kind) {
        this.kind = kind;
    }

    @Override
    public Comparable<?> invoke(Object item) {
        switch (kind) {
            case 18:
                return (Comparable<?>) ((Map.Entry<?, ?>) item).getValue();
            default:
                return ((TypoCandidate) item).category.weight;
        }
    }
}
