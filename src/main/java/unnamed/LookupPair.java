package unnamed;

/**
 * Plain holder for an item and its tracked media period. It has no equals override, so instances
 * compare by identity.
 */
public final class LookupPair {
    public final CurrentItem currentItem;
    public final TrackedMediaPeriod mediaPeriod;

    public LookupPair(CurrentItem currentItem, TrackedMediaPeriod trackedMediaPeriod) {
        this.currentItem = currentItem;
        this.mediaPeriod = trackedMediaPeriod;
    }
}
