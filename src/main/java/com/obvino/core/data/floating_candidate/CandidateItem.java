package com.obvino.core.data.floating_candidate;

import java.util.Objects;

/**
 * One row of the floating candidate list: the word with the number of input characters it
 * covers (0 to 255, kept as an unsigned byte), the candidate type, the source id of a macro
 * candidate, a formula source with its plain-text fallback, and the row's labels.
 */
public final class CandidateItem {
    private final String word;
    private final byte length;
    private final byte candidateType;
    private final Long sourceId;
    private final String formulaSource;
    private final String formulaFallbackText;
    private final String label;
    private final String characterLabel;

    public CandidateItem(String word, byte length, byte candidateType, Long sourceId, String formulaSource,
            String formulaFallbackText, String label, String characterLabel) {
        this.word = word;
        this.length = length;
        this.candidateType = candidateType;
        this.sourceId = sourceId;
        this.formulaSource = formulaSource;
        this.formulaFallbackText = formulaFallbackText;
        this.label = label;
        this.characterLabel = characterLabel;
    }

    public String getWord() {
        return word;
    }

    /** The covered input length as an unsigned byte; mask with 255 for the count. */
    public byte getLength_w2LRezQ() {
        return length;
    }

    public byte getCandidateType() {
        return candidateType;
    }

    public Long getSourceId() {
        return sourceId;
    }

    public String getFormulaSource() {
        return formulaSource;
    }

    public String getFormulaFallbackText() {
        return formulaFallbackText;
    }

    public String getLabel() {
        return label;
    }

    public String getCharacterLabel() {
        return characterLabel;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CandidateItem)) {
            return false;
        }
        CandidateItem other = (CandidateItem) obj;
        return word.equals(other.word) && length == other.length && candidateType == other.candidateType
                && Objects.equals(sourceId, other.sourceId) && Objects.equals(formulaSource, other.formulaSource)
                && Objects.equals(formulaFallbackText, other.formulaFallbackText) && Objects.equals(label, other.label)
                && Objects.equals(characterLabel, other.characterLabel);
    }

    @Override
    public int hashCode() {
        return Objects.hash(word, length, candidateType, sourceId, formulaSource, formulaFallbackText, label, characterLabel);
    }

    @Override
    public String toString() {
        return "CandidateItem(word=" + word + ", length=" + (length & 255) + ", candidateType=" + candidateType + ")";
    }
}
