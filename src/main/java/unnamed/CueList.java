/*
 * Keeps timed cues sorted by start time and answers playback queries: which cue text shows at a
 * time, when the output next or last changed, and which cues can go. Only the latest-started cue
 * is shown, so a later cue hides an earlier one that is still running. An end time of
 * -9223372036854775807 (Long.MIN_VALUE + 1) means no end, and that value is refused as a start
 * time. addItem and addItems append without sorting.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CueList implements CueCollection {
    public final ArrayList cues;

    public void addItem(Object element) {
        this.cues.add(element);
    }


    /**
     * Spreads arrays, collections, iterables or iterators in their own order; null adds nothing,
     * and any other type, primitive arrays included, throws UnsupportedOperationException.
     */
    public void addItems(Object elements) {
        if (elements != null) {
            if (elements instanceof Object[]) {
                if (((Object[]) elements).length > 0) {
                    this.cues.ensureCapacity(this.cues.size() + ((Object[]) elements).length);
                    Collections.addAll(this.cues, (Object[]) elements);
                }
            } else if (elements instanceof Collection) {
                this.cues.addAll((Collection) elements);
            } else if (elements instanceof Iterable) {
                for (Object element : (Iterable) elements) {
                    this.cues.add(element);
                }
            } else if (elements instanceof Iterator) {
                while (((Iterator) elements).hasNext()) {
                    this.cues.add(((Iterator) elements).next());
                }
            } else {
                throw new UnsupportedOperationException("Don't know how to spread " + elements.getClass());
            }
        }
    }

    public CueList(int size) {
        this.cues = new ArrayList(size);
    }


    /**
     * Inserts after every cue that starts at or before this one, so equal starts keep arrival
     * order. Returns true only if getCueAt would show the new cue at presentationTimeUs: it has
     * started, has not ended, and no cue placed after it has started.
     */
    @Override
    public final boolean add(Cue cue, long presentationTimeUs) {
        long startTime = cue.startTime;
        InterpolationUtils.checkArgument(startTime != -9223372036854775807L);
        boolean activeNow;
        if (startTime <= presentationTimeUs) {
            long endTime = cue.endTime;
            activeNow = endTime == -9223372036854775807L || presentationTimeUs < endTime;
        } else {
            activeNow = false;
        }
        for (int i = this.cues.size() - 1; i >= 0; i--) {
            if (startTime >= ((Cue) this.cues.get(i)).startTime) {
                this.cues.add(i + 1, cue);
                return activeNow;
            }
            // Example: with cues at 0 and 500, adding one at 100 with no end at time 600 returns
            // false, because the cue at 500 hides it.
            if (((Cue) this.cues.get(i)).startTime <= presentationTimeUs) {
                activeNow = false;
            }
        }
        this.cues.add(0, cue);
        return activeNow;
    }


    @Override
    public final ImmutableList getCueAt(long presentationTimeUs) {
        int indexOfCueAfter = indexOfCueAfter(presentationTimeUs);
        if (indexOfCueAfter == 0) {
            // Reading the field initializes ImmutableList before the empty list is returned.
            Logger3 emptyCursor = ImmutableList.EMPTY_ITERATOR;
            return RegularImmutableList.EMPTY;
        }
        Cue cue = (Cue) this.cues.get(indexOfCueAfter - 1);
        long endTime = cue.endTime;
        // End times are exclusive: a cue from 100 to 200 shows at 150 but gives an empty list at
        // 200.
        if (endTime == -9223372036854775807L || presentationTimeUs < endTime) {
            return cue.text;
        }
        Logger3 emptyCursor = ImmutableList.EMPTY_ITERATOR;
        return RegularImmutableList.EMPTY;
    }


    @Override
    public final long getNextEventTime(long presentationTimeUs) {
        ArrayList arrayList = this.cues;
        if (!arrayList.isEmpty()) {
            if (presentationTimeUs < ((Cue) arrayList.get(0)).startTime) {
                return ((Cue) arrayList.get(0)).startTime;
            }
            for (int i = 1; i < arrayList.size(); i++) {
                Cue cue = (Cue) arrayList.get(i);
                long start = cue.startTime;
                if (presentationTimeUs < start) {
                    long previousEnd = ((Cue) arrayList.get(i - 1)).endTime;
                    // The previous cue's end counts only if it falls strictly between now and this
                    // start. Example: cues 0 to 100 and 300 onward give 100 at time 50 but 300 at
                    // time 150.
                    return (previousEnd == -9223372036854775807L || previousEnd <= presentationTimeUs || previousEnd >= start) ? start : previousEnd;
                }
            }
            long lastEnd = ((Cue) Coroutines.last(arrayList)).endTime;
            return (lastEnd == -9223372036854775807L || presentationTimeUs >= lastEnd) ? Long.MIN_VALUE : lastEnd;
        }
        return Long.MIN_VALUE;
    }


    @Override
    public final long getPreviousEventTime(long presentationTimeUs) {
        ArrayList arrayList = this.cues;
        if (!arrayList.isEmpty() && presentationTimeUs >= ((Cue) arrayList.get(0)).startTime) {
            for (int i = 1; i < arrayList.size(); i++) {
                Cue cue = (Cue) arrayList.get(i);
                long start = cue.startTime;
                if (presentationTimeUs == start) {
                    return start;
                }
                if (presentationTimeUs < start) {
                    Cue previous = (Cue) arrayList.get(i - 1);
                    long previousEnd = previous.endTime;
                    return (previousEnd == -9223372036854775807L || previousEnd > presentationTimeUs) ? previous.startTime : previousEnd;
                }
            }
            Cue last = (Cue) Coroutines.last(arrayList);
            long lastEnd = last.endTime;
            return (lastEnd == -9223372036854775807L || presentationTimeUs < lastEnd) ? last.startTime : lastEnd;
        }
        return -9223372036854775807L;
    }


    /**
     * Because the list is sorted, returns how many cues start at or before presentationTimeUs,
     * which is also the index of the first future cue.
     */
    public int indexOfCueAfter(long presentationTimeUs) {
        int i = 0;
        while (true) {
            ArrayList arrayList = this.cues;
            if (i >= arrayList.size()) {
                return arrayList.size();
            }
            if (presentationTimeUs < ((Cue) arrayList.get(i)).startTime) {
                return i;
            }
            i++;
        }
    }


    @Override
    public final void clear() {
        this.cues.clear();
    }


    @Override
    public final void removeBefore(long presentationTimeUs) {
        int indexOfCueAfter = indexOfCueAfter(presentationTimeUs);
        ArrayList arrayList = this.cues;
        if (indexOfCueAfter == 0) {
            return;
        }
        int i = indexOfCueAfter - 1;
        long endTime = ((Cue) arrayList.get(i)).endTime;
        arrayList.subList(0, (endTime == -9223372036854775807L || endTime >= presentationTimeUs) ? i : indexOfCueAfter).clear();
    }

    public CueList(JSONArray array) {
        ArrayList arrayList = new ArrayList();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                if (object != null) {
                    arrayList.add(new JsonCue(object));
                }
            }
        }
        this.cues = arrayList;
    }

    public CueList() {
        this.cues = new ArrayList();
    }
}
