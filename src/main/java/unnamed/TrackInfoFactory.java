package unnamed;

import androidx.media3.common.TrackGroup;

import java.util.List;

/**
 * Makes the track infos of one track group for a renderer, as the track selector's own factory
 * does (that factory type is private to the served DefaultTrackSelector).
 */
public interface TrackInfoFactory {
    List create(int rendererIndex, TrackGroup group, int[] formatSupport);
}
