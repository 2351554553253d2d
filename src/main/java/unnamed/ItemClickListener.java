package unnamed;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final byte kind;
    public final ListItem item;
    public final ItemCallbacks owner;

    // kind selects which callback receives the clicked item.
    @Override
    public final void onClick(View view) {
        // Kind 0 passes the whole item to onOrder. Any other kind passes item.first and
        // item.second to onSwitch.
        switch (this.kind) {
            case 0:
                ((CandidateOrderAction) this.owner.onOrder).invoke(this.item);
                break;
            default:
                ((SwitchFunction) this.owner.onSwitch).invoke(this.item.first, this.item.second);
                break;
        }
    }

    public ItemClickListener(ItemCallbacks owner, ListItem item, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }
}
