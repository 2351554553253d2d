/*
 * A picture metadata entry holding image bytes with their type, size and description. It is built
 * by parsing a binary picture block, by reading a Parcel or directly. writeToParcel and the Parcel
 * constructor share one field order, so a frame survives a round trip. populateMediaMetadata
 * passes the image bytes and picture type on as artwork.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.util.ParsableByteArray;

import com.google.common.base.Ascii;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class PictureFrame implements MetadataEntry {
  public final String mimeType;
  public final String description;
  public final int width;
  public final int height;
  public final int depth;
  public final int colorCount;
  public final byte[] data;
  public final int pictureType;

  public PictureFrame(
      int pictureType,
      String mimeType,
      String description,
      int width,
      int height,
      int depth,
      int colorCount,
      byte[] data) {
    this.pictureType = pictureType;
    this.mimeType = mimeType;
    this.description = description;
    this.width = width;
    this.height = height;
    this.depth = depth;
    this.colorCount = colorCount;
    this.data = data;
  }

  public PictureFrame(Parcel in) {
    pictureType = in.readInt();
    mimeType = in.readString();
    description = in.readString();
    width = in.readInt();
    height = in.readInt();
    depth = in.readInt();
    colorCount = in.readInt();
    data = in.createByteArray();
  }

  /**
   * Reads big-endian ints and strings in this order: picture type, MIME length and text,
   * description length and text, width, height, depth, colour count, then data length and data.
   * The MIME type is ASCII and lowercased; the description is UTF-8.
   */
  public static PictureFrame parse(ParsableByteArray data) {
    int pictureType = data.readInt();
    int mimeTypeLength = data.readInt();
    String mimeType = Ascii.toLowerCase(data.readString(mimeTypeLength, StandardCharsets.US_ASCII));
    int descriptionLength = data.readInt();
    String description = data.readString(descriptionLength, StandardCharsets.UTF_8);
    int width = data.readInt();
    int height = data.readInt();
    int depth = data.readInt();
    int colorCount = data.readInt();
    int pictureDataLength = data.readInt();
    byte[] pictureData = readPictureData(data, pictureDataLength);
    return new PictureFrame(
        pictureType, mimeType, description, width, height, depth, colorCount, pictureData);
  }

  /**
   * Copies length bytes in chunks of at most 8192, so the output grows only as bytes are actually
   * read instead of being sized up front from the declared length. 20000 bytes are read as 8192,
   * 8192 and 3616. A length of 0 yields an empty array, and a negative length is rejected.
   */
  private static byte[] readPictureData(ParsableByteArray data, int length) {
    if (length < 0) {
      throw new IllegalArgumentException("Invalid picture data length: " + length);
    }
    byte[] chunk = new byte[Math.min(length, 8192)];
    ByteArrayOutputStream out = new ByteArrayOutputStream(chunk.length);
    int remaining = length;
    while (remaining > 0) {
      int count = Math.min(remaining, chunk.length);
      data.readBytes(chunk, 0, count);
      out.write(chunk, 0, count);
      remaining -= count;
    }
    return out.toByteArray();
  }

  @Override
  public void populateMediaMetadata(MediaMetadata.Builder metadata) {
    byte[] data = this.data;
    metadata.maybeSetArtworkData(data, pictureType);
  }

  @Override
  public String toString() {
    return "Picture: mimeType=" + mimeType + ", description=" + description;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    PictureFrame other = (PictureFrame) obj;
    // mimeType and description are compared with equals directly, so both must be non-null; the
    // image bytes are compared by content.
    return pictureType == other.pictureType
        && mimeType.equals(other.mimeType)
        && description.equals(other.description)
        && width == other.width
        && height == other.height
        && depth == other.depth
        && colorCount == other.colorCount
        && Arrays.equals(data, other.data);
  }

  @Override
  public int hashCode() {
    // The hash covers the same fields as equals, with the byte array hashed by content.
    int result = 17;
    result = 31 * result + pictureType;
    result = 31 * result + mimeType.hashCode();
    result = 31 * result + description.hashCode();
    result = 31 * result + width;
    result = 31 * result + height;
    result = 31 * result + depth;
    result = 31 * result + colorCount;
    result = 31 * result + Arrays.hashCode(data);
    return result;
  }

  // Parcelable implementation.

  public static final Parcelable.Creator<PictureFrame> CREATOR = new ParcelCreator((byte) 16);

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(pictureType);
    dest.writeString(mimeType);
    dest.writeString(description);
    dest.writeInt(width);
    dest.writeInt(height);
    dest.writeInt(depth);
    dest.writeInt(colorCount);
    dest.writeByteArray(data);
  }
}
