/*
 * Stand-in access point: media3's BinarySearchSeeker.SeekTimestampConverter is protected, so a
 * class outside the extractor package (the FLAC seek role of MultiActionListener) implements it
 * through this public interface in the library's own package.
 */
package androidx.media3.extractor;

public interface SeekTimestampAccess extends BinarySearchSeeker.SeekTimestampConverter {
}
