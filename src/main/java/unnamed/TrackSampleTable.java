/*
 * Per-track sample table made of parallel arrays indexed by sample number. The constructor checks
 * that all four arrays have the same length and takes sampleCount from offsets. getSyncSampleIndex
 * finds the first key-frame sample at or after a time.
 */
package unnamed;

import androidx.media3.common.util.Assertions;
import androidx.media3.extractor.mp4.Track;

public final class TrackSampleTable {
	public final Track track;
	public final long[] offsets;
	public final int[] sizes;
	public final int maximumSize;
	public final long[] timestamps;
	public final int[] flags;
	public final long durationUs;
	public final int sampleCount;

	public TrackSampleTable(Track track, long[] offsets, int[] sizes, int maximumSize, long[] timestamps, int[] flags, long durationUs) {
		Assertions.checkArgument(sizes.length == timestamps.length);
		Assertions.checkArgument(offsets.length == timestamps.length);
		Assertions.checkArgument(flags.length == timestamps.length);
		this.track = track;
		this.offsets = offsets;
		this.sizes = sizes;
		this.maximumSize = maximumSize;
		this.timestamps = timestamps;
		this.flags = flags;
		this.durationUs = durationUs;
		this.sampleCount = offsets.length;

		// Sets a marker bit on the flags of the last sample.
		if (flags.length > 0)
			flags[flags.length - 1] |= 0x20000000;

	}

	public final int getSyncSampleIndex(long timeUs) {
		final long[] roundedTimestamps = this.timestamps;
		final int beginIndex = PlatformUtil.binarySearchCeil(roundedTimestamps, timeUs, true);
		for (int tsIndex = beginIndex; tsIndex < roundedTimestamps.length; ++tsIndex) {
			// Bit 1 of a sample's flags marks a key frame, also called a sync sample.
			if ((this.flags[tsIndex] & 1) != 0) {
				return tsIndex;
			}
		}
		// -1 means no sync sample exists from the search start onward, for example when the time
		// lies after the last key frame.
		return -1;
	}
}
