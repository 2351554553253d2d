/*
 * Time source offering a current reading, an offset conversion and a resolution.
 */
package unnamed;

import androidx.media3.extractor.SeekMap;

public interface TimeSource extends SeekMap {
    long offset(long value);

    long now();

    int resolution();
}
