/*
 * Contract for a source of media samples: a readiness check, reading into format and buffer
 * holders under read flags, skipping by time, and error reporting.
 */
package unnamed;

import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.exoplayer.FormatHolder;

/**
 * A stream of media samples.
 */
public interface SampleStream {

  boolean isReady();

  int readData(FormatHolder formatHolder, DecoderInputBuffer sampleHolder,
      int readFlags);

  int skipData(long timeUs);

  void maybeThrowError();
}
