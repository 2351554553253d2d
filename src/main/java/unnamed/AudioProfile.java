/*
 * Describes an audio format by its channel capability, given either as an explicit set of channel
 * masks or as a bare maximum channel count. With masks, the count is derived from them. Without
 * masks, channelMasks stays null, and equals and hashCode allow for that. DEFAULT uses format 2:
 * on SDK 33 and later it holds the masks for 1 to 10 channels, and below that it holds only a
 * maximum of 10.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;

import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public final class AudioProfile {
	public static final AudioProfile DEFAULT;
	public final int format;
	public final int maxChannelCount;
	public final ImmutableSet channelMasks;


	static {
		AudioProfile profile;
		if (PlatformUtil.SDK_INT >= 33) {
			ImmutableSet.Builder builder = new ImmutableSet.Builder();

			for (int channelCount = 1; channelCount <= 10; ++channelCount) {
				builder.add(Integer.valueOf(PlatformUtil.channelMaskForCount(channelCount)));
			}

			profile = new AudioProfile(2, builder.build());
		} else {
			profile = new AudioProfile(2, 10);
		}

		DEFAULT = profile;
	}

	/**
	 * maxChannelCount is the largest number of set bits among the masks. A one-bit mask and a
	 * two-bit mask give 2, and an empty set gives 0.
	 */
	public AudioProfile(int format, Set channelMasks) {
		this.format = format;
		this.channelMasks = ImmutableSet.copyOf(channelMasks);

		Iterator iterator = this.channelMasks.iterator();
		int maxCount = 0;
		while (iterator.hasNext()) {
			maxCount = Math.max(maxCount, Integer.bitCount(((Integer) iterator.next()).intValue()));
		}

		this.maxChannelCount = maxCount;
	}

	public AudioProfile(int format, int maxChannelCount) {
		this.format = format;
		this.maxChannelCount = maxChannelCount;
		// A null channelMasks marks a profile known only by its count. Objects.equals and the
		// hashCode null check treat two such profiles as equal when format and count match.
		this.channelMasks = null;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("AudioProfile[format=").append(this.format).append(", maxChannelCount=").append(this.maxChannelCount).append(", channelMasks=").append(this.channelMasks).append("]");
		return builder.toString();
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof AudioProfile)) {
			return false;
		} else {
			AudioProfile profile = (AudioProfile) other;
			return this.format == profile.format && this.maxChannelCount == profile.maxChannelCount && Objects.equals(this.channelMasks, profile.channelMasks);
		}
	}

	@Override
	public int hashCode() {
		// Hash is ((format * 31) + maxChannelCount) * 31 plus the hash of the masks, or plus 0
		// when they are null.
		int result = (this.format * 31 + this.maxChannelCount) * 31;
		ImmutableSet masks = this.channelMasks;
		return result + (masks == null ? 0 : masks.hashCode());
	}
}
