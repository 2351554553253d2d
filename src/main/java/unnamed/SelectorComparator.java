package unnamed;

import java.util.Comparator;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * The engine's comparators, by kind: 7 and 10 compare by a selector ascending; 6 uses the given
 * comparator, then the map entries' keys; 25 puts longer number spellings first, so that the
 * longest spelling matches.
 */
public final class SelectorComparator implements Comparator<Object> {
    public final byte kind;
    public final Object inner;

    public SelectorComparator(Object inner, byte kind) {
        this.inner = inner;
        this.kind = kind;
    }

    public SelectorComparator(byte kind) {
        this(null, kind);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public int compare(Object a, Object b) {
        switch (kind) {
            case 6: {
                int result = ((Comparator<Object>) inner).compare(a, b);
                if (result != 0) return result;
                return ((Comparable) ((Map.Entry<?, ?>) a).getKey()).compareTo(((Map.Entry<?, ?>) b).getKey());
            }
            case 25:
                return Integer.compare(((UnitEntry2) b).text.length(), ((UnitEntry2) a).text.length());
            default: {
                Function1<Object, Comparable> selector = (Function1<Object, Comparable>) inner;
                Comparable first = selector.invoke(a);
                Comparable second = selector.invoke(b);
                if (first == second) return 0;
                if (first == null) return -1;
                if (second == null) return 1;
                return first.compareTo(second);
            }
        }
    }
}
