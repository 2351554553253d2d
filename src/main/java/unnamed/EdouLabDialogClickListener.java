package unnamed;

import android.content.DialogInterface;

import com.obvino.markdownhelperkeyboard.edou.EdouLabActivity;

import java.util.ArrayList;
import androidx.lifecycle.LifecycleKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Dialog button handler that starts the confirm job for the given name, items and flag.
 */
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
        // Every button index starts the same job. The job is launched in a scope obtained from the
        // activity's current lifecycle, on the IO dispatcher: it sends the sample without
        // suspending, as the withdraw job's block does on IO.
        BuildersKt.launch(LifecycleKt.getCoroutineScope(edouLabActivity.getLifecycle()), Dispatchers.getIO(), null, new SuspendTask(edouLabActivity, this.name, this.items, this.flag, null), 2);
    }
}
