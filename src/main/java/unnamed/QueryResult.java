package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * What InputInterpreter makes of a query: its candidates (UtilityCandidate), the kind of result,
 * and the interpreted form of the input when it differs from what was typed (else null).
 */
public final class QueryResult {
    public static final QueryResult EMPTY = new QueryResult(Collections.emptyList(), CalculationKind2.NONE, null);

    public final List candidates;
    public final CalculationKind2 kind;
    public final String canonical;

    public QueryResult(List candidates, CalculationKind2 kind, String canonical) {
        this.candidates = candidates;
        this.kind = kind;
        this.canonical = canonical;
    }

    /** Bit 4 of defaults leaves canonical null. */
    public QueryResult(List candidates, CalculationKind2 kind, int defaults) {
        this(candidates, kind, (String) null);
    }
}
