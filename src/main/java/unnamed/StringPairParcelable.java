/*
 * VorbisComment subclass built either from two strings or from a Parcel. CREATOR is a
 * ParcelCreator created with kind 7.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.media3.extractor.metadata.flac.VorbisComment;

public final class StringPairParcelable extends VorbisComment {
   public static final Parcelable.Creator<StringPairParcelable> CREATOR = new ParcelCreator((byte) 7);

   public StringPairParcelable(String str, String str2) {
      super(str, str2);
   }

   /**
    * All parcel reading is delegated to the VorbisComment parcel constructor.
    */
   public StringPairParcelable(Parcel parcel) {
      super(parcel);
   }
}
