package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

/** The getters of a received content item: its clip, flags, source and the platform object. */
public interface j40 {
    ClipData getClip2();

    int getFlags2();

    int getSource2();

    ContentInfo getContentInfo();
}
