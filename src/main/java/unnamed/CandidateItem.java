package unnamed;

import java.util.List;
import java.util.Objects;

/**
 * One candidate of a morse guide group: its text, the kana mode whose tab shows it, and the other
 * spellings that its cell's description reads out.
 */
public final class CandidateItem {
    public final String text;
    public final KanaMode kanaMode;
    public final List<String> alternatives;

    public CandidateItem(String text, KanaMode kanaMode, List<String> alternatives) {
        this.text = text;
        this.kanaMode = kanaMode;
        this.alternatives = alternatives;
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
        return Objects.equals(this.text, other.text) && this.kanaMode == other.kanaMode
                && Objects.equals(this.alternatives, other.alternatives);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.text, this.kanaMode, this.alternatives);
    }
}
