/*
 * Passes MediaCodec frame-rendered callbacks on to the owner with the presentation time in
 * microseconds. Below SDK 30 it posts a what-0 message to the front of the owner's handler queue;
 * from 30 on it calls renderFrame directly. Both switch branches do the same, so variant does not
 * change the outcome.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.Message;

public final class FrameRenderedListener implements MediaCodec.OnFrameRenderedListener {
	public final byte variant;
	public final RenderCallback owner;

	public FrameRenderedListener(
		final CodecBackend adapter,
		final RenderCallback owner,
		final byte variant
	) {
		this.variant = variant;
		this.owner = owner;
	}

	@Override
	public final void onFrameRendered(
		final MediaCodec codec,
		final long presentationTimeUs,
		final long nanoTime
	) {
		switch ( variant ) {
			default -> {
				final Handler handler = owner.handler;
				if ( AndroidUtil.sdkInt < 30 ) {
					// arg1 carries the high 32 bits and arg2 the low 32; for example, 5000000000
					// becomes 1 and 705032704. A reader must mask arg2 with 0xFFFFFFFFL before
					// joining the halves, because the low half can be negative.
					handler.sendMessageAtFrontOfQueue( Message.obtain( handler, 0,
						(int) ( presentationTimeUs >> 32 ), (int) presentationTimeUs
					));
				} else {
					owner.renderFrame( presentationTimeUs );
				}
			}
			case 0 -> {
				final Handler handler = owner.handler;
				if ( AndroidUtil.sdkInt < 30 ) {
					handler.sendMessageAtFrontOfQueue( Message.obtain( handler, 0,
						(int) ( presentationTimeUs >> 32 ), (int) presentationTimeUs
					));
				} else {
					owner.renderFrame( presentationTimeUs );
				}
			}
		}
	}
}
