/*
 * Handles a tap on a row of a popup candidate list. It hands the stored popup request to the input
 * service and closes the popup window. Only when the service reports success and the tapped
 * position lies inside the candidate list does it pass that position to the callback.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import java.util.List;
import java.util.Set;

public final class CandidateItemClickListener implements AdapterView.OnItemClickListener {
    public final IMEService imeService;
    public final KeyboardPopupRequest request;
    public final PopupWindow dialog;
    public final List candidates;
    public final SingleArgFunction callback;

    public CandidateItemClickListener(IMEService imeService, KeyboardPopupRequest request, PopupWindow dialog, List candidates, SingleArgFunction callback) {
        this.imeService = imeService;
        this.request = request;
        this.dialog = dialog;
        this.candidates = candidates;
        this.callback = callback;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Set entrySet = IMEService.ENTRY_SET;
        boolean success = imeService.processPopupRequest(request);
        // The popup is dismissed whether or not the request succeeded, so a failed request still
        // closes it.
        dialog.dismiss();
        if (success && position >= 0) {
            // Positions at or past the list size are dropped; with three candidates only 0, 1 and
            // 2 reach the callback.
            if (position < candidates.size()) {
                Integer lastPosition = position;
                callback.invoke(lastPosition);
            }

        }
    }
}
