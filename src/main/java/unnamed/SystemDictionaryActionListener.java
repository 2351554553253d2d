/*
 * Starts a dictionary job when a dialog button is pressed. The job runs in the coroutine scope of
 * the fragment's view lifecycle, so it is cancelled when that lifecycle is destroyed.
 */
package unnamed;

import android.content.DialogInterface;

import com.obvino.markdownhelperkeyboard.system_user_dictionary.ui.SystemUserDictionaryBuilderFragment;
import androidx.lifecycle.LifecycleKt;



public final class SystemDictionaryActionListener implements DialogInterface.OnClickListener {
   // Selects which dictionary job is launched when the dialog button is clicked.
   public final byte kind;
   public final SystemUserDictionaryBuilderFragment fragment;

   public SystemDictionaryActionListener(SystemUserDictionaryBuilderFragment fragment, byte kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   public final void onClick(DialogInterface dialog, int which) {
      SystemUserDictionaryBuilderFragment fragment = this.fragment;
      switch (this.kind) {
         case 0: {
            LifecycleOwnerHolder owner = fragment.getViewLifecycleOwner();
            owner.initialize();
            // Kind 0 passes 2 to UserDictionaryActionJob and every other kind passes 1. The dialog
            // and which arguments are ignored.
            BuildersKt.launch(LifecycleKt.getCoroutineScope(owner.lifecycle), null, null, new UserDictionaryActionJob(2, fragment), 3);
            break;
         }
         default: {
            LifecycleOwnerHolder owner = fragment.getViewLifecycleOwner();
            owner.initialize();
            BuildersKt.launch(LifecycleKt.getCoroutineScope(owner.lifecycle), null, null, new UserDictionaryActionJob(1, fragment), 3);
            break;
         }
      }
   }
}
