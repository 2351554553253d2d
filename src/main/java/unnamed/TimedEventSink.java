package unnamed;

import androidx.media3.common.util.ParsableByteArray;

/** Takes the payload of one timed message, such as an SEI caption message, at its time in microseconds. */
public interface TimedEventSink {
    void dispatchEvent(long timeUs, ParsableByteArray data);
}
