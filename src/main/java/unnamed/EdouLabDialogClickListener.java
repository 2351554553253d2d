/*
 * Dialog button handler for the lab screen. Whichever button was pressed, it starts a
 * DialogConfirmJob carrying the stored name, item list and flag.
 */
package unnamed;

import android.content.DialogInterface;

import com.obvino.markdownhelperkeyboard.edou.EdouLabActivity;

import java.util.ArrayList;
import androidx.lifecycle.LifecycleKt;

public final class EdouLabDialogClickListener implements DialogInterface.OnClickListener {
    public final EdouLabActivity activity;
    public final boolean flag;
    public final ArrayList items;
    public final String name;

    public EdouLabDialogClickListener(EdouLabActivity edouLabActivity, String str, ArrayList arrayList, boolean z) {
        this.activity = edouLabActivity;
        this.name = str;
        this.items = arrayList;
        this.flag = z;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = EdouLabActivity.NONE;
        EdouLabActivity edouLabActivity = this.activity;
        // The job runs in the coroutine scope of the activity's lifecycle, so it is cancelled when
        // that lifecycle is destroyed; onClick returns without waiting for it.
        BuildersKt.launch(LifecycleKt.getCoroutineScope(edouLabActivity.getLifecycle()), null, null, new DialogConfirmJob(edouLabActivity, this.name, this.items, this.flag, null), 3);
    }
}
