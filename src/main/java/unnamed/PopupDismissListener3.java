/*
 * Popup dismiss listener that tells the IME service its popup is no longer showing; caseId 0 only
 * clears that flag, while any other caseId first calls clearPopupState and then clears the flag.
 */
package unnamed;

import android.widget.PopupWindow;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

public final class PopupDismissListener3 implements PopupWindow.OnDismissListener {
   public final byte caseId;
   public final IMEService service;

   public PopupDismissListener3(IMEService service, byte caseId) {
      this.caseId = caseId;
      this.service = service;
   }

   @Override
   public final void onDismiss() {
      byte caseId = this.caseId;
      IMEService service = this.service;
      switch (caseId) {
         case 0:
            service.setPopupShowing(false);
            return;
         default:
            service.clearPopupState();
            service.setPopupShowing(false);
            return;
      }
   }
}
