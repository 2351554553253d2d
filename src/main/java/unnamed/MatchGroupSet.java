/*
 * Presents the groups of one regex match as a collection. Its size counts group 0 plus every
 * capturing group, get builds a MatchGroup from the matcher's bounds, and iterator walks the
 * indices from 0 up to the size through ListTransformer and PanelCallback.
 */
package unnamed;

import java.util.Iterator;
import java.util.Objects;
import java.util.regex.Matcher;

import kotlin.ranges.IntRange;
import kotlin.collections.AbstractCollection;
import kotlin.collections.CollectionsKt;
import kotlin.text.MatchGroup;

public final class MatchGroupSet extends AbstractCollection {

    public final RegexMatchResult result;

    public MatchGroupSet(RegexMatchResult regexMatchResult) {
        this.result = regexMatchResult;
    }

    @Override
    public final boolean contains(Object obj) {
        // null goes on to the superclass check. Any other object that is not a MatchGroup is rejected
        // before the cast.
        if (obj == null ? false : !(obj instanceof MatchGroup)) {
            return false;
        }
        return super.contains((MatchGroup) obj);
    }

    // Returns null for a group that did not take part in the match.
    public final MatchGroup get(int index) {
        RegexMatchResult regexMatchResult = this.result;
        Matcher matcher = regexMatchResult.matcher;
        // Matcher.start and end return -1 for a group that did not match, which the check below
        // catches; an index above groupCount() throws IndexOutOfBoundsException.
        IntRange range = KeyboardUtils.intRangeUntil(matcher.start(index), matcher.end(index));
        if (range.getFirst() >= 0) {
            return new MatchGroup(Objects.requireNonNull(matcher.group(index)), range);
        }
        return null;
    }

    @Override
    public final int getSize() {
        // For a pattern such as (a)(b)?, groupCount() is 2, so the size is 3.
        return this.result.matcher.groupCount() + 1;
    }

    @Override
    public final boolean isEmpty() {
        // Group 0 always exists, so the size is at least 1.
        return false;
    }

    @Override
    public final Iterator iterator() {
        IntRange indices = CollectionsKt.getIndices(this);
        ListTransformer listTransformer = new ListTransformer(indices, (byte) 1);
        PanelCallback panelCallback = new PanelCallback(this, (byte) 26);
        return new ViewGroupSequence(new SequenceSource(listTransformer, panelCallback));
    }
}
