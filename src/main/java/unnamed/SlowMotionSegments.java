/*
 * Holds a list of slow-motion segments, checks at construction that they are in time order without
 * overlap, and writes them to a Parcel as a list. CREATOR is the Parcelable.Creator used to read
 * them back. Equality, hash and text form all come from the list alone.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.media3.extractor.metadata.mp4.SlowMotionData;

import java.util.ArrayList;

public final class SlowMotionSegments implements MetadataEntry {
  public final ArrayList segments;

  public static final Parcelable.Creator<SlowMotionSegments> CREATOR;

  public SlowMotionSegments(ArrayList segments) {
    this.segments = segments;
    // 区間は時間順に並び、前の区間の終了より前に始まる区間があってはならない
    boolean overlapping = false;
    if (!segments.isEmpty()) {
      // For example, [0,100] followed by [100,200] passes because 100 is not below 100, but
      // [0,100] followed by [50,150] fails because 50 < 100. Empty and single-segment lists always
      // pass.
      long previousEnd = ((SlowMotionData.Segment) segments.get(0)).endTimeMs;
      int i = 1;
      while (true) {
        if (i >= segments.size()) {
          break;
        }
        if (((SlowMotionData.Segment) segments.get(i)).startTimeMs < previousEnd) {
          overlapping = true;
          break;
        }
        previousEnd = ((SlowMotionData.Segment) segments.get(i)).endTimeMs;
        i += 1;
      }
    }
    Assertions.checkArgument(!overlapping);
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null) {
      return false;
    }
    Class cls = o.getClass();
    Class<SlowMotionSegments> cls2 = SlowMotionSegments.class;
    // An exact class match is used instead of instanceof, so only a SlowMotionSegments can compare
    // equal.
    if (cls2 == cls) {
      SlowMotionSegments slowMotionSegments = (SlowMotionSegments) o;
      return segments.equals(slowMotionSegments.segments);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return segments.hashCode();
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("SlowMotion: segments=");
    sb.append(segments);
    return sb.toString();
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    // Only the list is written, so reading the object back must read exactly one list.
    parcel.writeList(segments);
  }

  static {
    CREATOR = new ParcelCreator((byte) 25);
  }
}
