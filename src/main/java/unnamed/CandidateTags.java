package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the candidates of a handwriting recognition reply, each wrapped as
 * &lt;CANDIDATE&gt;text&lt;/CANDIDATE&gt; as the prompt's output contract asks.
 */
public final class CandidateTags {
    public static final Pattern CANDIDATE = Pattern.compile("<CANDIDATE>(.*?)</CANDIDATE>", Pattern.DOTALL);

    private CandidateTags() {
    }

    /** The text of each candidate tag, in order; text outside the tags is ignored. */
    public static List extract(String text) {
        ArrayList candidates = new ArrayList();
        Matcher matcher = CANDIDATE.matcher(text);
        while (matcher.find()) {
            candidates.add(matcher.group(1));
        }
        return candidates;
    }
}
