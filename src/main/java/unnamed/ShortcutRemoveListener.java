package unnamed;

import android.view.View;

/** The remove button of a shortcut card (kind 8): hands the card's shortcut to the adapter's remove callback. */
public final class ShortcutRemoveListener implements View.OnClickListener {
    public final ShortcutToolbarEditAdapter adapter;
    public final RomajiMatch shortcut;
    public final byte kind;

    public ShortcutRemoveListener(ShortcutToolbarEditAdapter adapter, RomajiMatch shortcut, byte kind) {
        this.adapter = adapter;
        this.shortcut = shortcut;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.removeListener.invoke(this.shortcut);
    }
}
