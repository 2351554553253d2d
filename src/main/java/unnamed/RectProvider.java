/*
 * Supplies bounds for an activity; DEFAULT is the shared BuildVersionSelector instance.
 */
package unnamed;

import android.graphics.Rect;
import androidx.appcompat.app.AppCompatActivity;

public interface RectProvider {
    public static final BuildVersionSelector DEFAULT = BuildVersionSelector.INSTANCE;

    Rect getBounds(AppCompatActivity baseActivity);
}
