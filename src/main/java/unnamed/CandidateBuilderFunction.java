/*
 * Callback that turns one lookup hit into a Candidate2 for the input text and appends it to a
 * shared list. The hit arrives as a connection-table index, a short value and a word reference.
 * The kind byte chosen at construction selects one of two candidate type codes, and the second
 * path also rewrites the candidate before adding it. Both paths return Unit, so callers use it
 * only for its effect on the list.
 */
package unnamed;

import kotlin.Unit;

public final class CandidateBuilderFunction implements TriFunction {
    public final java.util.List candidateList;
    public final String inputText;
    public final DoubleArrayTrie candidateFactory;
    public final SuccinctBitVector wordFilter;
    public final TokenArray formulaTable;
    /**
     * Set once at construction: 0 selects the type-7 branch, and any other value selects the
     * type-21 branch.
     */
    public final byte kind;

    public CandidateBuilderFunction(java.util.List candidateList, String str, DoubleArrayTrie trigramProvider, SuccinctBitVector succinctBitVector, TokenArray formulaTable, byte kind) {
        this.kind = kind;
        this.candidateList = candidateList;
        this.inputText = str;
        this.candidateFactory = trigramProvider;
        this.wordFilter = succinctBitVector;
        this.formulaTable = formulaTable;
    }

    @Override
    public final Object apply(Object obj, Object obj2, Object obj3) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        TokenArray formulaTable = this.formulaTable;
        SuccinctBitVector succinctBitVector = this.wordFilter;
        DoubleArrayTrie trigramProvider = this.candidateFactory;
        String str = this.inputText;
        java.util.List candidateList3 = this.candidateList;
        switch (kind) {
            case 0:
                // obj indexes leftIds and rightIds of formulaTable, obj2 is passed through as the
                // fourth Candidate2 argument, and obj3 tells where the surface text comes from;
                // the casts throw ClassCastException if other boxed types arrive.
                short intValue = (Short) obj;
                short intValue2 = (Short) obj2;
                int intValue3 = (Integer) obj3;
                // obj3 of -2 keeps the input text as is, -1 uses HiltUtils.normalize of it, and
                // any other value is read from the trie through readForward with wordFilter; for
                // example obj3 = -2 with input "abc" gives surface "abc" and length byte 3.
                candidateList3.add(new Candidate2(intValue3 != -2 ? intValue3 != -1 ? trigramProvider.readForward(intValue3, succinctBitVector) : HiltUtils.normalize(str) : str, (byte) 7, (byte) str.length(), intValue2, null, Short.valueOf(formulaTable.leftIds[intValue]), Short.valueOf(formulaTable.rightIds[intValue]), null, null, null, null, null, null, null, 0, 65424));
                return unit;
            // Also passes the candidate through convertNumericDefinitionKeysToEn before adding it.
            default:
                short intValue4 = (Short) obj;
                short intValue5 = (Short) obj2;
                int intValue6 = (Integer) obj3;
                // Uses the same choice of text source as the type-7 branch; only the type byte and
                // the post-processing differ.
                Candidate2 candidate2 = new Candidate2(intValue6 != -2 ? intValue6 != -1 ? trigramProvider.readForward(intValue6, succinctBitVector) : HiltUtils.normalize(str) : str, (byte) 21, (byte) str.length(), intValue5, null, Short.valueOf(formulaTable.leftIds[intValue4]), Short.valueOf(formulaTable.rightIds[intValue4]), null, null, null, null, null, null, null, 0, 65424);
                candidateList3.add(ColorAndUiUtils.convertNumericDefinitionKeysToEn(candidate2));
                return unit;
        }
    }
}
