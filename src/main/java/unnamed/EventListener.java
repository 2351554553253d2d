/*
 * Callback interface that receives a media source together with its timeline.
 */
package unnamed;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.MediaSource;

public interface EventListener {
    void onEvent(MediaSource inputEvent, Timeline eventSource);
}
