package unnamed;

import android.util.SparseArray;
import androidx.media3.common.C;
import androidx.media3.common.util.LongArray;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.ExtractorInput;
import java.io.IOException;

/**
 * Stand-in for the Matroska extractor state that TaggedHolder's element callbacks fill: the
 * current track entry, the cue lists, the seek entry and the block being read. Samples are handed
 * whole to the track's output; the full extractor is not rebuilt here.
 */
public final class TrackState {
    public final BlockVarintReader b = new BlockVarintReader();
    public final SparseArray<TrackEntry> c = new SparseArray<>();
    public final ParsableByteArray i = new ParsableByteArray(4);
    public final ParsableByteArray k = new ParsableByteArray(4);
    public final ParsableByteArray p = new ParsableByteArray();
    public TrackEntry w;
    public long s = -1;
    public long t = C.TIME_UNSET;
    public int y = -1;
    public long z = -1;
    public long D = C.TIME_UNSET;
    public LongArray E;
    public LongArray F;
    public boolean G;
    public int I;
    public long J;
    public long K = C.TIME_UNSET;
    public int L;
    public int M;
    public int[] N = new int[1];
    public int O;
    public int P;
    public int Q;
    public int R;
    public boolean S;
    public long T;

    /** Throws unless a track entry is being read. */
    public void g(int id) throws ParserException {
        if (w == null) {
            throw ParserException.a(null, "Element " + id + " must be in a TrackEntry");
        }
    }

    /** Throws unless the cues are being read. */
    public void c(int id) throws ParserException {
        if (E == null || F == null) {
            throw ParserException.a(null, "Element " + id + " must be in a Cues");
        }
    }

    /** Scales a timecode by the timecode scale t to microseconds. */
    public long m(long timecode) throws ParserException {
        if (t == C.TIME_UNSET) {
            throw ParserException.a(null, "Can't scale timecode prior to timecodeScale being set.");
        }
        return Util.scaleLargeTimestamp(timecode, t, 1000);
    }

    /** Reads into the scratch i until it holds length bytes. */
    public void j(ExtractorInput input, int length) throws IOException {
        if (i.limit() >= length) {
            return;
        }
        if (i.capacity() < length) {
            i.ensureCapacity(Math.max(i.capacity() * 2, length));
        }
        input.readFully(i.getData(), i.limit(), length - i.limit());
        i.setLimit(length);
    }

    /** Hands size bytes of sample data to the track's output and returns the size written. */
    public int n(ExtractorInput input, TrackEntry track, int size, boolean isBlockGroup) throws IOException {
        int remaining = size;
        while (remaining > 0) {
            remaining -= track.Y.sampleData(input, remaining, false);
        }
        return size;
    }

    /** Commits one sample to the track's output. */
    public void h(TrackEntry track, long timeUs, int flags, int size, int offset) {
        track.Y.sampleMetadata(timeUs, flags, size, offset, track.j);
    }
}
