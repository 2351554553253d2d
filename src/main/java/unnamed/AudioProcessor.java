/*
 * Contract for one audio processing stage. It is configured with an input format, fed input
 * buffers, and drained through getOutput. It can also be told the stream has ended, then flushed
 * or reset.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import androidx.media3.common.audio.AudioProcessor.AudioFormat;
import androidx.media3.common.audio.AudioProcessor.UnhandledAudioFormatException;

public interface AudioProcessor {

    /**
     * A shared zero-capacity direct buffer in native byte order.
     */
    ByteBuffer EMPTY_BUFFER = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());

    boolean isActive();

    ByteBuffer getOutput();

    /**
     * Throws UnhandledFormatException when the stage cannot take the given input format.
     */
    AudioFormat configure(AudioFormat inputAudioFormat) throws UnhandledAudioFormatException;

    void queueEndOfStream();

    boolean isEnded();

    void queueInput(ByteBuffer inputBuffer);

    void flush();

    void reset();
}
