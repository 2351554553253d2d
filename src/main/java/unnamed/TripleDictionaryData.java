/*
 * Bundles the tango and yomi tries, a token array, four succinct bit vectors and a map of literal
 * surface strings, and turns a word id into surface text through lookupString. Negative ids are
 * special: they first consult the literal map, then either return the given reading or normalize
 * it. Other ids are read back from tangoTrie. equals compares the structures by reference and only
 * the map by content.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Map;

public final class TripleDictionaryData {
    @NonNull
    public final DoubleArrayTrie tangoTrie;
    @NonNull
    public final PrefixTrie yomiTrie;
    @NonNull
    public final TokenArray tokenArray;
    @NonNull
    public final SuccinctBitVector succinctBitVectorLBSYomi;
    @NonNull
    public final SuccinctBitVector succinctBitVectorIsLeafYomi;
    @NonNull
    public final SuccinctBitVector succinctBitVectorTokenArray;
    @NonNull
    public final SuccinctBitVector succinctBitVectorTangoLBS;
    @NonNull
    public final Map literalSurfaces;

    public TripleDictionaryData(
            @NonNull final DoubleArrayTrie tangoTrie,
            @NonNull final PrefixTrie yomiTrie,
            @NonNull final TokenArray tokenArray,
            @NonNull final SuccinctBitVector succinctBitVectorLBSYomi,
            @NonNull final SuccinctBitVector succinctBitVectorIsLeafYomi,
            @NonNull final SuccinctBitVector succinctBitVectorTokenArray,
            @NonNull final SuccinctBitVector succinctBitVectorTangoLBS,
            @NonNull final Map literalSurfaces) {
        this.tangoTrie = tangoTrie;
        this.yomiTrie = yomiTrie;
        this.tokenArray = tokenArray;
        this.succinctBitVectorLBSYomi = succinctBitVectorLBSYomi;
        this.succinctBitVectorIsLeafYomi = succinctBitVectorIsLeafYomi;
        this.succinctBitVectorTokenArray = succinctBitVectorTokenArray;
        this.succinctBitVectorTangoLBS = succinctBitVectorTangoLBS;
        this.literalSurfaces = literalSurfaces;
    }

    // Negative ids first try the literal overrides; -2 keeps the reading as is, -1 normalizes it.
    @NonNull
    public final String lookupString(final int n, @NonNull final String s) {
        // Non-negative ids never consult the map, and an empty map skips building the lookup key.
        if (n < 0 && !literalSurfaces.isEmpty()) {
            final Map literalSurfaces = this.literalSurfaces;
            final StringBuilder sb = new StringBuilder();
            sb.append(n);
            sb.append('\t');
            sb.append(s);
            // e.g. n = -1 and s = "abc" look up "-1\tabc"; a hit is returned as is, without
            // normalization.
            final String s2 = (String)literalSurfaces.get(sb.toString());
            if (s2 != null) {
                return s2;
            }
        }
        if (n != -2) {
            if (n != -1) {
                // Any id other than -1 and -2 is read from tangoTrie using the tango LBS bit
                // vector.
                return tangoTrie.readReversed(n, succinctBitVectorTangoLBS);
            }
            return HiltUtils.normalize(s);
        }
        return s;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof TripleDictionaryData) {
                final TripleDictionaryData tripleDictionaryData = (TripleDictionaryData)o;
                // The tries, token array and bit vectors must be the very same instances; only
                // literalSurfaces is compared by content, so two separately loaded copies are
                // unequal.
                return tangoTrie == tripleDictionaryData.tangoTrie && yomiTrie == tripleDictionaryData.yomiTrie && tokenArray == tripleDictionaryData.tokenArray && succinctBitVectorLBSYomi == tripleDictionaryData.succinctBitVectorLBSYomi && succinctBitVectorIsLeafYomi == tripleDictionaryData.succinctBitVectorIsLeafYomi && succinctBitVectorTokenArray == tripleDictionaryData.succinctBitVectorTokenArray && succinctBitVectorTangoLBS == tripleDictionaryData.succinctBitVectorTangoLBS && literalSurfaces.equals(tripleDictionaryData.literalSurfaces);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier chain in field order starting from tangoTrie; it stays consistent with
        // equals because identical instances share a hash code.
        return literalSurfaces.hashCode() + (succinctBitVectorTangoLBS.hashCode() + (succinctBitVectorTokenArray.hashCode() + (succinctBitVectorIsLeafYomi.hashCode() + (succinctBitVectorLBSYomi.hashCode() + (tokenArray.hashCode() + (yomiTrie.hashCode() + tangoTrie.hashCode() * 31) * 31) * 31) * 31) * 31) * 31) * 31;
    }

    @Override
    public final String toString() {
        return "TripleDictionaryData(tangoTrie=" + tangoTrie + ", yomiTrie=" + yomiTrie + ", tokenArray=" + tokenArray + ", succinctBitVectorLBSYomi=" + succinctBitVectorLBSYomi + ", succinctBitVectorIsLeafYomi=" + succinctBitVectorIsLeafYomi + ", succinctBitVectorTokenArray=" + succinctBitVectorTokenArray + ", succinctBitVectorTangoLBS=" + succinctBitVectorTangoLBS + ", literalSurfaces=" + literalSurfaces + ')';
    }
}
