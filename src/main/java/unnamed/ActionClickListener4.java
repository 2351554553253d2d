package unnamed;

import android.view.View;

public final class ActionClickListener4 implements View.OnClickListener  {
    public final byte kind;
    public final SearchEntryCallbackOwner holder;
    public final SearchEntry argument;

    public ActionClickListener4(SearchEntryCallbackOwner holder, SearchEntry searchEntry, byte b) {
        this.kind = b;
        this.holder = holder;
        this.argument = searchEntry;
    }


    @Override
    public final void onClick(View view) {
        // Every kind value, 0 or any other, passes the stored entry to the holder's callback. That
        // callback must be an h, or the cast throws.
        switch (kind) {
            case 0:
                ((h) this.holder.callback).invoke(this.argument);
                break;
            default:
                ((h) this.holder.callback).invoke(this.argument);
                break;
        }
    }
}
