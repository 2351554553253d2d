package unnamed;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/** The bottom sheet dialog that the app's bottom sheet fragments show. */
public class AppDialog extends BottomSheetDialog {
    public AppDialog(Context context, int theme) {
        super(context, theme);
    }
}
