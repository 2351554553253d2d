/*
 * Read-only list view with two modes chosen by the constructor. Kind 0 exposes a regex match's
 * groups, from group 0 up to groupCount, as Strings. Kind 1 wraps another List, mapping each index
 * through CollectionUtils.reversedIndex and iterating with ReverseListIterator. Every method
 * branches on kind, and any value other than 0 takes the List path.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class MatchGroupList extends ReadOnlyList {
    public final byte kind;
    public final Object source;

    public MatchGroupList(List backingList) {
        super(0);
        this.kind = (byte) 1;
        this.source = backingList;
    }

    public MatchGroupList(RegexMatchResult matchResult) {
        super(0);
        this.kind = (byte) 0;
        this.source = matchResult;
    }

    @Override
    public final int size2() {
        byte kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 0:
                // Adds one because group 0, the whole match, is included; a pattern with two
                // capturing groups gives size 3.
                return ((RegexMatchResult) source).matcher.groupCount() + 1;
            default:
                return ((List) source).size();
        }
    }

    @Override
    public boolean contains(Object obj) {
        switch (kind) {
            case 0:
                // In kind 0 every element is a String, so a non-String argument answers false
                // without scanning.
                return !(obj instanceof String) ? false : super.contains(obj);
            default:
                return super.contains(obj);
        }
    }

    @Override
    public final Object get(int i) {
        byte kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 0:
                String group = ((RegexMatchResult) source).matcher.group(i);
                // An optional group that did not take part in the match gives null from
                // Matcher.group; it is returned as an empty string instead.
                return group == null ? "" : group;
            default:
                return ((List) source).get(CollectionUtils.reversedIndex(i, this));
        }
    }

    @Override
    public int indexOf(Object obj) {
        switch (kind) {
            case 0:
                // Same shortcut as contains: a non-String can never be a group, so the answer is
                // -1 without a search.
                return !(obj instanceof String) ? -1 : super.indexOf(obj);
            default:
                return super.indexOf(obj);
        }
    }

    @Override
    public Iterator iterator() {
        switch (kind) {
            case 1:
                // Only kind 1 swaps in ReverseListIterator; kind 0 keeps the inherited iterator
                // over get.
                return new ReverseListIterator(this, 0);
            default:
                return super.iterator();
        }
    }

    @Override
    public int lastIndexOf(Object obj) {
        switch (kind) {
            case 0:
                return !(obj instanceof String) ? -1 : super.lastIndexOf(obj);
            default:
                return super.lastIndexOf(obj);
        }
    }

    @Override
    public ListIterator listIterator() {
        switch (kind) {
            case 1:
                return new ReverseListIterator(this, 0);
            default:
                return super.listIterator();
        }
    }

    @Override
    public ListIterator listIterator(int i) {
        switch (kind) {
            case 1:
                return new ReverseListIterator(this, i);
            default:
                return super.listIterator(i);
        }
    }
}
