/*
 * Fans each filter query out to the wrapped filters in list order. The boolean checks return true
 * at the first filter that answers true, and false when none does, which includes an empty list.
 * The two priorities take the maximum and size adds up the filters' sizes. Each element is cast to
 * FilterCallback when it is reached, so an element of another type throws ClassCastException.
 */
package unnamed;

import java.util.List;

/**
 * The system n-gram filters loaded from several files, used as one: a node, pair or run is
 * blocked or skippable when any filter says so, the priorities are the highest of the filters, and
 * the size is the sum of their rules.
 */
public final class CompositeFilter implements FilterCallback {
    /**
     * Held as given; its order decides which filter is asked first, and once one answers true the
     * later ones are not asked.
     */
    public final List filters;

    public CompositeFilter(List filters) {
        this.filters = filters;
    }

    @Override
    public final int getPriorityA() {
        // Starts at 0, so an empty list, or filters that all report negative priorities, gives 0;
        // filters with priorities 3 and 7 give 7.
        int priority = 0;
        for (Object filter : this.filters) {
            priority = Math.max(priority, ((FilterCallback) filter).getPriorityA());
        }
        return priority;
    }

    @Override
    public final int getPriorityB() {
        int priority = 0;
        for (Object filter : this.filters) {
            priority = Math.max(priority, ((FilterCallback) filter).getPriorityB());
        }
        return priority;
    }

    @Override
    public final boolean isBlockedByText(ConversionNode node, String text) {
        // Stops at the first filter that blocks, so a cheap filter placed early saves asking the
        // rest.
        for (Object filter : this.filters) {
            if (((FilterCallback) filter).isBlockedByText(node, text)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean isBlockedNode(ConversionNode node) {
        for (Object filter : this.filters) {
            if (((FilterCallback) filter).isBlockedNode(node)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean isBlockedPair(ConversionNode first, ConversionNode second) {
        for (Object filter : this.filters) {
            if (((FilterCallback) filter).isBlockedPair(first, second)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean isBlockedQuintuple(ConversionNode first, ConversionNode second, ConversionNode third, ConversionNode fourth, ConversionNode fifth) {
        for (Object filter : this.filters) {
            if (((FilterCallback) filter).isBlockedQuintuple(first, second, third, fourth, fifth)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean isSkippable(ConversionNode node) {
        for (Object filter : this.filters) {
            if (((FilterCallback) filter).isSkippable(node)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int size() {
        // Example: filters of 120 and 35 rules give 155; an empty list gives 0.
        int size = 0;
        for (Object filter : this.filters) {
            size += ((FilterCallback) filter).size();
        }
        return size;
    }
}
