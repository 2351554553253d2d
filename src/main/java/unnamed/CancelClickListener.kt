package unnamed

import android.content.DialogInterface

/** A dialog's cancel button: it only closes the dialog. kind tells the dialogs that use it apart. */
class CancelClickListener(val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
