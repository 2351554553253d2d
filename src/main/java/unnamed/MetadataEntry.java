package unnamed;

/** One entry of a media item's metadata, such as an ID3 frame, a picture or slow-motion segments. */
public interface MetadataEntry {
}
