package unnamed;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final byte kind;
    public final Object item;
    public final Object owner;

    // kind selects which callback receives the clicked item.
    @Override
    public final void onClick(View view) {
        // Kind 0 passes the whole item to onOrder. Kind 21 hands the variable to the adapter's
        // callback. Any other kind passes item.first and item.second to onSwitch.
        switch (this.kind) {
            case 0:
                ((CandidateOrderAction) ((ItemCallbacks) this.owner).onOrder).invoke(this.item);
                break;
            case 21:
                ((VariableAdapter) this.owner).callback.invoke(this.item);
                break;
            default:
                ((SwitchFunction) ((ItemCallbacks) this.owner).onSwitch).invoke(((CandidateOrderEvent) this.item).text, ((CandidateOrderEvent) this.item).mode);
                break;
        }
    }

    public ItemClickListener(Object owner, Object item, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }
}
