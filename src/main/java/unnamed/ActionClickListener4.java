/*
 * Click listener that hands one fixed search entry to a search adapter's callback every time its
 * view is clicked; the adapter, the entry and a selector byte are all captured once at
 * construction.
 */
package unnamed;

import android.view.View;

public final class ActionClickListener4 implements View.OnClickListener  {
    public final byte kind;
    public final SearchAdapter holder;
    public final SearchEntry argument;

    /**
     * Nothing is checked here, so a null adapter or a null adapter callback only shows up later,
     * as an exception thrown when the view is clicked.
     */
    public ActionClickListener4(SearchAdapter holder, SearchEntry searchEntry, byte b) {
        this.kind = b;
        this.holder = holder;
        this.argument = searchEntry;
    }


    @Override
    public final void onClick(View view) {
        // Every kind value, 0 or any other, passes the stored entry to the holder's callback.
        switch (kind) {
            case 0:
                this.holder.callback.invoke(this.argument);
                break;
            default:
                this.holder.callback.invoke(this.argument);
                break;
        }
    }
}
