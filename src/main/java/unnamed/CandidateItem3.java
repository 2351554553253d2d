package unnamed;

import java.util.List;
import java.util.Objects;

/**
 * One entry of DakutenConverter's candidate list: what a Morse signal sequence gives (value), the
 * signals that make it (kanas) and the kana mode it belongs to.
 */
public final class CandidateItem3 {
    public final RecognitionState value;
    public final List kanas;
    public final KanaMode mode;

    public CandidateItem3(RecognitionState value, List kanas, KanaMode mode) {
        this.value = value;
        this.kanas = kanas;
        this.mode = mode;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CandidateItem3)) {
            return false;
        }
        CandidateItem3 other = (CandidateItem3) obj;
        return Objects.equals(value, other.value) && Objects.equals(kanas, other.kanas) && mode == other.mode;
    }

    @Override
    public int hashCode() {
        return Objects.hash(value, kanas, mode);
    }
}
