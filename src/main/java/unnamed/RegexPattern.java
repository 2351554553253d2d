package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * A compiled regular expression: whole-input matches (matchEntire) and the lazy sequence of all
 * matches (split), each a RegexMatchResult.
 */
public final class RegexPattern {
    public final Pattern pattern;

    public RegexPattern(String regex) {
        this(regex, 0);
    }

    public RegexPattern(String regex, int flags) {
        this.pattern = Pattern.compile(regex, flags);
    }

    /** The match of the whole input, or null when the input as a whole does not match. */
    public final RegexMatchResult matchEntire(CharSequence input) {
        Matcher matcher = this.pattern.matcher(input);
        return matcher.matches() ? new RegexMatchResult(matcher, input) : null;
    }

    /** Every match in input from the start, found one after the other as the sequence is read. */
    public static Sequence split(RegexPattern regex, CharSequence input) {
        Function0<RegexMatchResult> first = (Function0<RegexMatchResult>) (Function0) new RenderFrameTask(regex, input, (byte) 0);
        Function1<RegexMatchResult, RegexMatchResult> next = RegexMatchResult::nextMatch;
        return SequencesKt.generateSequence(first, next);
    }
}
