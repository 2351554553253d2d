package unnamed;

import androidx.media3.common.Metadata;

/**
 * One entry of a media item's metadata, such as an ID3 frame, a picture or slow-motion segments:
 * a media3 metadata entry, so it is parcelable and can fill a MediaMetadata builder.
 */
public interface MetadataEntry extends Metadata.Entry {
}
