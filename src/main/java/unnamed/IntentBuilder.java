package unnamed;

import android.net.Uri;
import android.os.Bundle;

/**
 * Collects data, extras and flags, then build produces a ContentPayload.
 */
public interface IntentBuilder {
    ContentPayload build();

    void setData(Uri uri);

    void setExtras(Bundle bundle);

    void setFlags2(int flags);
}
