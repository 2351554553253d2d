/*
 * Rebuilds 16-bit PCM frames by picking input channels in the order a channel map gives.
 * onConfigure checks the pending map against the input format, onFlush makes the pending map the
 * active one, and queueInput copies samples using the active map.
 */
package unnamed;

import androidx.media3.common.audio.AudioProcessor.AudioFormat;
import androidx.media3.common.audio.AudioProcessor.UnhandledAudioFormatException;
import androidx.media3.common.audio.BaseAudioProcessor;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ChannelRemapAudioProcessor extends BaseAudioProcessor {
    public int[] channelMap;
    public int[] pendingChannelMap;

    @Override
    public final void queueInput(ByteBuffer byteBuffer) {
        // channelMap is filled only by onFlush; until then it is null and the getClass call
        // throws.
        int[] iArr = this.channelMap;
        iArr.getClass();
        int position = byteBuffer.position();
        int limit = byteBuffer.limit();
        // Output size is the frame count times the output frame size. For example, 400 bytes of
        // stereo input (4 bytes per frame) with map {0} gives 100 frames of 2 bytes, so 200 bytes.
        ByteBuffer replaceOutputBuffer = replaceOutputBuffer((limit - position) / this.inputAudioFormat.bytesPerFrame * this.outputAudioFormat.bytesPerFrame);
        while (position < limit) {
            for (int i11 : iArr) {
                // Absolute reads leave the input position alone; each map entry i picks the 2-byte
                // sample at offset i*2 within the frame.
                replaceOutputBuffer.putShort(byteBuffer.getShort(i11 * 2 + position));
            }
            position += this.inputAudioFormat.bytesPerFrame;
        }
        ((Buffer) byteBuffer).position(limit);
        ((Buffer) replaceOutputBuffer).flip();
    }

    @Override
    public final AudioFormat onConfigure(AudioFormat channelMap) throws UnhandledAudioFormatException {
        int[] iArr = this.pendingChannelMap;
        if (iArr == null) {
            return AudioFormat.NOT_SET;
        }
        if (channelMap.encoding == 2) {
            int i9 = channelMap.channelCount;
            int length = iArr.length;
            boolean z8 = length != i9;
            for (int i10 = 0; i10 < length; i10++) {
                int i11 = iArr[i10];
                if (i11 >= i9) {
                    throw new UnhandledAudioFormatException(channelMap);
                }
                // Any entry out of its own place, or a length other than the input channel count,
                // activates the processor. On stereo input, {0,1} returns NOT_SET, while {1,0}
                // swaps the channels.
                z8 |= i11 != i10;
            }
            if (z8) {
                return new AudioFormat(channelMap.sampleRate, length, 2);
            }
            return AudioFormat.NOT_SET;
        }
        throw new UnhandledAudioFormatException(channelMap);
    }

    @Override
    public final void onFlush() {
        this.channelMap = this.pendingChannelMap;
    }

    @Override
    public final void onReset() {
        this.channelMap = null;
        this.pendingChannelMap = null;
    }
}
