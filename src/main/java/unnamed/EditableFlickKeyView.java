package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/** One key of the custom keyboard editor's preview, as the editor picks and drags it. */
public class EditableFlickKeyView extends FrameLayout {
    /** The id of the layout item that this view shows. */
    public String keyId;

    public EditableFlickKeyView(Context context) {
        super(context);
    }
}
