package unnamed;

import java.util.ArrayList;

/** The sample candidates that the candidate display settings preview. */
public final class CandidateRepository {

    /** A new list each call, so callers may replace entries: word, reading length and score. */
    public static ArrayList getCandidates() {
        ArrayList candidates = new ArrayList();
        candidates.add(new Candidate2("変換", (byte) 7, (byte) 4, 900));
        candidates.add(new Candidate2("候補", (byte) 7, (byte) 3, 800));
        candidates.add(new Candidate2("日本語", (byte) 7, (byte) 4, 700));
        candidates.add(new Candidate2("今日", (byte) 7, (byte) 3, 600));
        candidates.add(new Candidate2("こんにちは", (byte) 7, (byte) 5, 500));
        return candidates;
    }
}
