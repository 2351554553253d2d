package unnamed;

import java.util.Objects;

/** One candidate of a morse guide group: its text and the kana mode whose tab shows it. */
public final class CandidateItem {
    public final String text;
    public final KanaMode kanaMode;

    public CandidateItem(String text, KanaMode kanaMode) {
        this.text = text;
        this.kanaMode = kanaMode;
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
        return Objects.equals(this.text, other.text) && this.kanaMode == other.kanaMode;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.text, this.kanaMode);
    }
}
