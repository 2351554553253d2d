/*
 * Static helpers that forward content-receiving calls from a compat wrapper to the platform View
 * API.
 */
package unnamed;

import android.view.ContentInfo;
import android.view.View;

import java.util.Objects;

public abstract class ContentReceiverCompat {
    public static String[] getReceiveMimeTypes(View view) {
        return view.getReceiveContentMimeTypes();
    }

    /**
     * Unwraps the platform ContentInfo, lets the view consume it, and maps the result back: null
     * means fully consumed, the same instance returns the original wrapper, and anything else gets
     * a new wrapper.
     */
    public static ReceivedContent receiveContent(View view, ReceivedContent contentInfoCompat) {
        ContentInfo contentInfo = contentInfoCompat.wrapper.getContentInfo();
        // Fails fast with NullPointerException if the wrapper holds no platform object.
        Objects.requireNonNull(contentInfo);
        ContentInfo performReceiveContent = view.performReceiveContent(contentInfo);
        if (performReceiveContent == null) {
            return null;
        }
        return performReceiveContent == contentInfo ? contentInfoCompat : new ReceivedContent(new ContentWrapper(performReceiveContent));
    }
}
