package unnamed;

import android.content.Intent;

/** The screen that an IntentRequest is made for; the request starts its intent through it. */
public interface EditorHost {
    void startActivity(Intent intent);
}
