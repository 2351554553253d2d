/*
 * Holds timed cues in a list sorted by start time and answers questions about a time in
 * microseconds: which payloads are active, when the active set next or last changed, and which
 * cues can be dropped. addCue keeps the order, and the scans below rely on it to stop early. The
 * value one above Long.MIN_VALUE is the unset marker throughout.
 */
package unnamed;

import java.util.ArrayList;

public final class RangeTimeline implements CueTimeline {
    public static final CueComparator COMPARATOR = new CueComparator(new KeyedComparator(new Lambdas((byte) 10), SortOrder.NATURAL_ORDER), new KeyedComparator(new Lambdas((byte) 11), SortOrder.REVERSE_ORDER));

    public final ArrayList cues = new ArrayList();

    @Override
    public final FixedList getCues(long j) {
        // A cue is active when start <= time < end. The scan stops at the first cue starting after
        // the time; the active cues are then sorted by COMPARATOR and only their payloads are
        // returned.
        if (!this.cues.isEmpty() && j >= ((Cue) this.cues.get(0)).startUs) {
            ArrayList arrayList = new ArrayList();
            int i = 0;
            while (true) {
                if (i >= this.cues.size()) {
                    break;
                }
                Cue cue = (Cue) this.cues.get(i);
                if (j >= cue.startUs && j < cue.endUs) {
                    arrayList.add(cue);
                }
                if (j < cue.startUs) {
                    break;
                }
                i++;
            }
            FixedArrayList sorted = FixedList.sortedCopyOf(COMPARATOR, arrayList);
            BoundStatement builder = FixedList.builder();
            for (int i2 = 0; i2 < sorted.size; i2++) {
                builder.add(((Cue) sorted.get(i2)).payload);
            }
            return builder.execute();
        }
        Object obj2 = FixedList.EMPTY;
        return FixedArrayList.EMPTY;
    }

    @Override
    public final long getNextChangeTime(long j) {
        // The result is the smallest end among active cues, or the start of the first later cue if
        // smaller. Example: cues [0,10), [5,20), [30,40): time 7 gives 10, time 25 gives 30, and
        // time 45 finds nothing and returns Long.MIN_VALUE.
        long j2 = Long.MIN_VALUE;
        long j3 = -9223372036854775807L;
        int i = 0;
        while (true) {
            if (i < this.cues.size()) {
                long j4 = ((Cue) this.cues.get(i)).startUs;
                long j5 = ((Cue) this.cues.get(i)).endUs;
                if (j >= j4) {
                    if (j < j5) {
                        if (j3 != -9223372036854775807L) {
                            j5 = Math.min(j3, j5);
                        }
                        j3 = j5;
                    }
                    i++;
                } else {
                    if (j3 == -9223372036854775807L) {
                        j3 = j4;
                    } else {
                        j3 = Math.min(j3, j4);
                    }
                    break;
                }
            } else {
                break;
            }
        }
        if (j3 != -9223372036854775807L) {
            j2 = j3;
        }
        return j2;
    }

    @Override
    public final boolean addCue(Cue cue, long j) {
        long j2 = cue.startUs;
        boolean z = false;
        Checks.require(j2 != -9223372036854775807L);
        Checks.require(cue.durationUs != -9223372036854775807L);
        // The return value says whether the new cue is active at the given time. Insertion goes
        // after the last cue whose start is not later than its own, so equal starts keep arrival
        // order.
        if (j2 <= j && j < cue.endUs) {
            z = true;
        }
        for (int size = this.cues.size() - 1; size >= 0; size--) {
            if (j2 >= ((Cue) this.cues.get(size)).startUs) {
                this.cues.add(size + 1, cue);
                return z;
            }
        }
        this.cues.add(0, cue);
        return z;
    }

    @Override
    public final void clear() {
        this.cues.clear();
    }

    @Override
    public final long getPreviousChangeTime(long j) {
        if (this.cues.isEmpty() || j < ((Cue) this.cues.get(0)).startUs) {
            return -9223372036854775807L;
        }
        // Tracks the latest end, or start, not after the time. With the cues above, time 25 gives
        // 20 and time 7 gives 5.
        long j2 = ((Cue) this.cues.get(0)).startUs;
        for (int i = 0; i < this.cues.size(); i++) {
            long j4 = ((Cue) this.cues.get(i)).startUs;
            long j5 = ((Cue) this.cues.get(i)).endUs;
            if (j5 <= j) {
                j2 = Math.max(j2, j5);
            } else if (j4 > j) {
                return j2;
            } else {
                j2 = Math.max(j2, j4);
            }
        }
        return j2;
    }

    @Override
    public final void removeEndedBefore(long j) {
        int i = 0;
        while (i < this.cues.size()) {
            long j2 = ((Cue) this.cues.get(i)).startUs;
            // Drops cues that both start and end strictly before the time, so a cue ending exactly
            // at it stays. Stepping the index back keeps the scan on the element that moved into
            // this slot.
            if (j > j2 && j > ((Cue) this.cues.get(i)).endUs) {
                this.cues.remove(i);
                i--;
            } else if (j < j2) {
                return;
            }
            i++;
        }
    }
}
