/*
 * Callback taking a segment and the index of one of its slots.
 */
package unnamed;

public interface SegmentCleaner {

    void cleanSegment(ReferenceCountedSegment segment, int slotIndex);
}
