/*
 * Immutable set of prediction settings with value equality, plus the rules that decide whether
 * prediction runs and how many candidates to ask for. shouldPredict gates prediction on the
 * Japanese flag and on length bounds. computeWeightedLimit scales a candidate count by the
 * aggressiveness ordinal. copyWithoutPrediction derives a copy with both language flags off, and
 * equals, hashCode and toString cover all fifteen fields.
 */
package unnamed;

public final class PredictionConfig {
    public final Aggressiveness aggressiveness;
    public final boolean englishEnabled;
    public final boolean externalMozcEnabled;
    public final boolean japaneseEnabled;
    public final int lookaheadCharacterCount;
    public final int minimumInputLength;
    public final boolean proverbEnabled;
    public final boolean readingCorrectionEnabled;
    public final boolean showEmojiCandidates;
    public final boolean showEmoticonCandidates;
    public final boolean showSymbolCandidates;
    public final boolean symbolEmojiEnabled;
    public final int systemCandidateLimit;
    public final boolean systemDictionaryEnabled;
    public final boolean systemUserDictionaryEnabled;

    /**
     * Defaults: Japanese, English and system dictionary on, minimum input length 3, candidate
     * limit 4, lookahead 3, STANDARD aggressiveness, and every remaining flag true.
     */
    public PredictionConfig() {
        this(true, true, true, 3, 4, 3, Aggressiveness.STANDARD, true, true, true, true, true, true, true, true);
    }

    /**
     * Arguments follow the order of the assignments below: three language and dictionary flags,
     * three ints, aggressiveness, then the eight remaining flags.
     */
    public PredictionConfig(boolean z, boolean z2, boolean z3, int i, int i2, int i3, Aggressiveness aggressiveness, boolean z4, boolean z5, boolean z6, boolean z7, boolean z8, boolean z9, boolean z10, boolean z11) {
        this.japaneseEnabled = z;
        this.englishEnabled = z2;
        this.systemDictionaryEnabled = z3;
        this.minimumInputLength = i;
        this.systemCandidateLimit = i2;
        this.lookaheadCharacterCount = i3;
        this.aggressiveness = aggressiveness;
        this.systemUserDictionaryEnabled = z4;
        this.readingCorrectionEnabled = z5;
        this.proverbEnabled = z6;
        this.externalMozcEnabled = z7;
        this.symbolEmojiEnabled = z8;
        this.showSymbolCandidates = z9;
        this.showEmojiCandidates = z10;
        this.showEmoticonCandidates = z11;
    }

    /**
     * Copies every field except japaneseEnabled and englishEnabled, which become false, so
     * shouldPredict on the copy always returns false.
     */
    public static PredictionConfig copyWithoutPrediction(PredictionConfig predictionConfig) {
        boolean z = predictionConfig.systemDictionaryEnabled;
        int i = predictionConfig.minimumInputLength;
        int i2 = predictionConfig.systemCandidateLimit;
        int i3 = predictionConfig.lookaheadCharacterCount;
        Aggressiveness aggressiveness = predictionConfig.aggressiveness;
        boolean z2 = predictionConfig.systemUserDictionaryEnabled;
        boolean z3 = predictionConfig.readingCorrectionEnabled;
        boolean z4 = predictionConfig.proverbEnabled;
        boolean z5 = predictionConfig.externalMozcEnabled;
        boolean z6 = predictionConfig.symbolEmojiEnabled;
        boolean z7 = predictionConfig.showSymbolCandidates;
        boolean z8 = predictionConfig.showEmojiCandidates;
        boolean z9 = predictionConfig.showEmoticonCandidates;
        // These getClass() calls make a null config or a null aggressiveness throw here.
        predictionConfig.getClass();
        aggressiveness.getClass();
        return new PredictionConfig(false, false, z, i, i2, i3, aggressiveness, z2, z3, z4, z5, z6, z7, z8, z9);
    }

    /**
     * Returns 0 when i2 is not above i. Otherwise the base is num when i exceeds 5 and num is
     * non-null, else i3 times the span. The aggressiveness ordinal then scales it with integer
     * math: ordinal 0 gives base*3/2, ordinal 1 the base, ordinal 2 base/2. Example: i=2, i2=5,
     * i3=4 gives span 3 and base 12, so the result is 18, 12 or 6; a base of 7 with ordinal 0
     * gives 21/2 = 10.
     */
    public final int computeWeightedLimit(int i, int i2, int i3, Integer num) {
        int span = i2 - i;
        if (span < 0) {
            span = 0;
        }
        if (span == 0) {
            return 0;
        }
        int i4;
        if (i > 5 && num != null) {
            i4 = num.intValue();
        } else {
            i4 = i3 * span;
        }
        int ordinal = this.aggressiveness.ordinal();
        if (ordinal == 0) {
            return i4 * 3 / 2;
        }
        if (ordinal == 1) {
            return i4;
        }
        if (ordinal == 2) {
            return i4 / 2;
        }
        // Any further ordinal goes to Lambdas.unmatchedBranch; 0 is returned only if that call
        // returns.
        Lambdas.unmatchedBranch();
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PredictionConfig)) {
            return false;
        }
        PredictionConfig predictionConfig = (PredictionConfig) obj;
        // aggressiveness is compared by reference, since enum constants are singletons.
        return this.japaneseEnabled == predictionConfig.japaneseEnabled && this.englishEnabled == predictionConfig.englishEnabled && this.systemDictionaryEnabled == predictionConfig.systemDictionaryEnabled && this.minimumInputLength == predictionConfig.minimumInputLength && this.systemCandidateLimit == predictionConfig.systemCandidateLimit && this.lookaheadCharacterCount == predictionConfig.lookaheadCharacterCount && this.aggressiveness == predictionConfig.aggressiveness && this.systemUserDictionaryEnabled == predictionConfig.systemUserDictionaryEnabled && this.readingCorrectionEnabled == predictionConfig.readingCorrectionEnabled && this.proverbEnabled == predictionConfig.proverbEnabled && this.externalMozcEnabled == predictionConfig.externalMozcEnabled && this.symbolEmojiEnabled == predictionConfig.symbolEmojiEnabled && this.showSymbolCandidates == predictionConfig.showSymbolCandidates && this.showEmojiCandidates == predictionConfig.showEmojiCandidates && this.showEmoticonCandidates == predictionConfig.showEmoticonCandidates;
    }

    public final int hashCode() {
        // Folds the fields in constructor order with multiplier 31, from japaneseEnabled through
        // showEmoticonCandidates, so configs that are equal hash equally.
        return Boolean.hashCode(this.showEmoticonCandidates) + HashCombiner.mixBoolean(HashCombiner.mixBoolean(HashCombiner.mixBoolean(HashCombiner.mixBoolean(HashCombiner.mixBoolean(HashCombiner.mixBoolean(HashCombiner.mixBoolean((this.aggressiveness.hashCode() + HashUtil.mixInt(this.lookaheadCharacterCount, HashUtil.mixInt(this.systemCandidateLimit, HashUtil.mixInt(this.minimumInputLength, HashCombiner.mixBoolean(HashCombiner.mixBoolean(Boolean.hashCode(this.japaneseEnabled) * 31, 31, this.englishEnabled), 31, this.systemDictionaryEnabled), 31), 31), 31)) * 31, 31, this.systemUserDictionaryEnabled), 31, this.readingCorrectionEnabled), 31, this.proverbEnabled), 31, this.externalMozcEnabled), 31, this.symbolEmojiEnabled), 31, this.showSymbolCandidates), 31, this.showEmojiCandidates);
    }

    /**
     * True only when Japanese prediction is on, i is at least minimumInputLength (passed through
     * KeyboardUtils.coerceInInt with 3 and 8) and below 17, and i2 lies after i by at most
     * lookaheadCharacterCount (passed through it with 1 and 6). With the defaults 3 and 3, i=4
     * accepts i2 of 5, 6 or 7, and i=17 always gives false.
     */
    public final boolean shouldPredict(int i, int i2) {
        return this.japaneseEnabled && KeyboardUtils.coerceInInt(this.minimumInputLength, 3, 8) <= i && i < 17 && i2 > i && i2 <= KeyboardUtils.coerceInInt(this.lookaheadCharacterCount, 1, 6) + i;
    }

    public final String toString() {
        // The first two fields print as japanesePredictionEnabled and englishPredictionEnabled;
        // the rest print under their own names in constructor order.
        StringBuilder sb = new StringBuilder("PredictionConfig(japanesePredictionEnabled=");
        sb.append(this.japaneseEnabled);
        sb.append(", englishPredictionEnabled=");
        sb.append(this.englishEnabled);
        sb.append(", systemDictionaryEnabled=");
        sb.append(this.systemDictionaryEnabled);
        sb.append(", minimumInputLength=");
        sb.append(this.minimumInputLength);
        sb.append(", systemCandidateLimit=");
        HashCombiner.appendIntFields(sb, this.systemCandidateLimit, ", lookaheadCharacterCount=", this.lookaheadCharacterCount, ", aggressiveness=");
        sb.append(this.aggressiveness);
        sb.append(", systemUserDictionaryEnabled=");
        sb.append(this.systemUserDictionaryEnabled);
        sb.append(", readingCorrectionEnabled=");
        HashUtil.appendBoolFields(sb, this.readingCorrectionEnabled, ", proverbEnabled=", this.proverbEnabled, ", externalMozcEnabled=");
        HashUtil.appendBoolFields(sb, this.externalMozcEnabled, ", symbolEmojiEnabled=", this.symbolEmojiEnabled, ", showSymbolCandidates=");
        HashUtil.appendBoolFields(sb, this.showSymbolCandidates, ", showEmojiCandidates=", this.showEmojiCandidates, ", showEmoticonCandidates=");
        return StringFormatter.finishBoolean(sb, this.showEmoticonCandidates, ")");
    }
}
