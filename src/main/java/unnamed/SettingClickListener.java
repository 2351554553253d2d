/*
 * Sends a custom zero-query group to the holder's primary callback when action is 0 and to the
 * secondary callback for any other action.
 */
package unnamed;

import android.view.View;

public final class SettingClickListener implements View.OnClickListener {
    public final byte action;
    public final MorseActionHolder owner;
    public final CustomZeroQueryGroup item;

    public SettingClickListener(MorseActionHolder owner, CustomZeroQueryGroup item, byte action) {
        this.action = action;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                ((CustomZeroQueryLambda) owner.primaryCallback).invoke(item);
                return;
            }
            default: {
                ((CustomZeroQueryLambda) owner.secondaryCallback).invoke(item);
                return;
            }
        }
    }
}
