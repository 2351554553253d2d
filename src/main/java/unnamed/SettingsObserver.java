/*
 * A ContentObserver that, whenever it is notified, recomputes output capabilities from the owner's
 * context, attributes and device and passes them to owner.update. onChange ignores selfChange, and
 * the ContentObserver base delivers the callback on the Handler given at construction.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public final class SettingsObserver extends ContentObserver {

    public final CapabilityTracker owner;
    public final ContentResolver resolver;
    public final Uri uri;

    public SettingsObserver(CapabilityTracker owner, Handler handler, ContentResolver resolver, Uri uri) {
        super(handler);
        this.owner = owner;
        this.resolver = resolver;
        this.uri = uri;
    }

    @Override
    public final void onChange(boolean selfChange) {
        owner.update(OutputCapabilities.query((Context) owner.context, (OutputAttributes) owner.attributes,
                (OutputDevice) owner.device));
    }
}
