package unnamed;

import android.media.MediaDescription;
import android.net.Uri;

/**
 * Helpers for the media URI of a {@link android.media.MediaDescription}.
 */
public abstract class MediaDescriptionUtils {

    /** Call {@link android.media.MediaDescription#getMediaUri()} */
    public static Uri getMediaUri(MediaDescription description) {
        // A null description throws NullPointerException here; the returned URI itself may be
        // null.
        return description.getMediaUri();
    }

    /** Call {@link android.media.MediaDescription.Builder#setMediaUri(Uri)} */
    public static void setMediaUri(MediaDescription.Builder builder, Uri uri) {
        builder.setMediaUri(uri);
    }
}
