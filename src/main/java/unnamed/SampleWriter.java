/*
 * Callback with two uses, picked by constructor. As a Consumer, it writes a batch of cues as one
 * sample to a track sink. As invoke, it adds time and count totals for a layer's current period to
 * a stats collector.
 */
package unnamed;

import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;
import androidx.media3.common.Format;
import androidx.media3.common.util.ParsableByteArray;

import java.util.HashMap;
import java.util.function.Consumer;

public final class SampleWriter implements ContinuationBase2, Consumer {
    public final Object owner;
    public final long timeUs;
    public final int flags;

    public SampleWriter(CueTrackSink sink, long j, int i2) {
        this.owner = sink;
        this.timeUs = j;
        this.flags = i2;
    }

    /**
     * j2 is not stored; in invoke, flags becomes the count added and j the time added.
     */
    public SampleWriter(LayerState layerState, int i2, long j, long j2) {
        this.owner = layerState;
        this.flags = i2;
        this.timeUs = j;
    }

    @Override
    public void accept(Object obj) {
        byte[] encoded;
        Object obj2 = this.owner;
        long j = this.timeUs;
        int i2 = this.flags;
        CueTrackSink sink = (CueTrackSink) obj2;
        Assertions.j(sink.format);
        CueBatch batch = (CueBatch) obj;
        encoded = KeyboardHelper.serializeBundle(batch.cues, batch.durationUs);
        ParsableByteArray buffer = sink.scratchBuffer;
        buffer.D(encoded.length, encoded);
        sink.trackOutput.writeBuffer(buffer, encoded.length, 0);
        long j2 = batch.timeUs;
        Format format = sink.format;
        // The batch carries no time of its own.
        if (j2 == -9223372036854775807L) {
            Assertions.i(format.s == Long.MAX_VALUE);
        } else {
            // With format.s equal to Long.MAX_VALUE, the batch time is offset by this writer's
            // time, otherwise by format.s. For example, timeUs 1000 and batch 500 give 1500, or
            // 2500 when format.s is 2000.
            long j3 = format.s;
            if (j3 == Long.MAX_VALUE) {
                j += j2;
            } else {
                j = j2 + j3;
            }
        }
        // When the batch time is unset, j is still the constructor's time.
        sink.trackOutput.writeSample(j, i2, encoded.length, 0, null);
    }

    @Override
    public void invoke(Object obj) {
        LayerState layerState = (LayerState) this.owner;
        StatsCollector collector = (StatsCollector) obj;
        HashMap map = collector.countTotals;
        HashMap map2 = collector.timeTotals;
        MediaPeriodId currentItem = layerState.shape;
        if (currentItem != null) {
            String key = collector.keyProvider.keyFor(layerState.position, currentItem);
            Long l = (Long) map2.get(key);
            Long l2 = (Long) map.get(key);
            // Missing keys start from 0: timeUs 40 and flags 1 give 40 and 1, then 80 and 2 on a
            // second call.
            map2.put(key, Long.valueOf((l == null ? 0L : l.longValue()) + this.timeUs));
            map.put(key, Long.valueOf((l2 == null ? 0L : l2.longValue()) + this.flags));
        }
    }
}
