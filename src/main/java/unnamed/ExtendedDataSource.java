/*
 * Seek map that delegates to a SeekPointMap but reports its owner's current dataSize on each call.
 */
package unnamed;

public final class ExtendedDataSource extends DelegatingSeekMap {
	public final MediaPeriodState owner;

	public ExtendedDataSource(MediaPeriodState owner, SeekPointMap seekMap) {
		super(seekMap);
		this.owner = owner;
	}

	@Override
	public final long getDataSize() {
		return this.owner.dataSize;
	}
}
