/*
 * Immutable value describing one reranking request: the input, a correction context, left and
 * right context strings, a cache key, the list of rerank targets and a map from strings to
 * candidate segments. Equality, hashing and the text form cover all seven fields. The list and map
 * are stored by reference, so changing them afterwards changes this plan's equality and hash.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class ZenzRerankPlan {

    public final String cacheKey;

    public final ZenzCorrectionContext correctionContext;

    public final Map candidateSegmentsByString;

    public final String leftContext;

    public final String requestInput;

    public final List rerankTargets;

    public final String rightContext;

    public ZenzRerankPlan(
        String requestInput,
        ZenzCorrectionContext correctionContext,
        String leftContext,
        String rightContext,
        String cacheKey,
        List rerankTargets,
        Map candidateSegmentsByString
    ) {
        this.requestInput = requestInput;
        this.correctionContext = correctionContext;
        this.leftContext = leftContext;
        this.rightContext = rightContext;
        this.cacheKey = cacheKey;
        this.rerankTargets = rerankTargets;
        this.candidateSegmentsByString = candidateSegmentsByString;
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder s = new StringBuilder("ZenzRerankPlan(requestInput=");
        s.append(this.requestInput);
        s.append(", correctionContext=");
        s.append(this.correctionContext);
        s.append(", leftContext=");
        s.append(this.leftContext);
        s.append(", rightContext=");
        s.append(this.rightContext);
        s.append(", cacheKey=");
        s.append(this.cacheKey);
        s.append(", rerankTargets=");
        s.append(this.rerankTargets);
        s.append(", candidateSegmentsByString=");
        s.append(this.candidateSegmentsByString);
        s.append(')');
        return s.toString();
    }

    @Override // java.lang.Object
    public int hashCode() {
        // The fold starts with requestInput's hash times 31 plus correctionContext's hash,
        // multiplies by 31, and then feeds leftContext, rightContext, cacheKey and rerankTargets
        // in that order through the combine helpers with factor 31. The map's hash is added last.
        // requestInput, correctionContext and the map are dereferenced, so a null in any of them
        // throws.
        return this.candidateSegmentsByString.hashCode() + HashUtil.combine(this.rerankTargets, HashCombiner.combine(HashCombiner.combine(HashCombiner.combine((this.correctionContext.hashCode() + (this.requestInput.hashCode() * 31)) * 31, 31, this.leftContext), 31, this.rightContext), 31, this.cacheKey), 31);
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ZenzRerankPlan) {
                ZenzRerankPlan that = (ZenzRerankPlan) obj;
                // Fields are compared in declaration order through ObjectEquality.areEqual, and
                // the first mismatch makes the result false.
                if (ObjectEquality.areEqual(this.requestInput, that.requestInput) && ObjectEquality.areEqual(this.correctionContext, that.correctionContext) && ObjectEquality.areEqual(this.leftContext, that.leftContext) && ObjectEquality.areEqual(this.rightContext, that.rightContext) && ObjectEquality.areEqual(this.cacheKey, that.cacheKey) && ObjectEquality.areEqual(this.rerankTargets, that.rerankTargets) && ObjectEquality.areEqual(this.candidateSegmentsByString, that.candidateSegmentsByString)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
