package unnamed;

import com.obvino.custom_keyboard.data.KeyAction;

/**
 * An action that the key editor offers for a key, with the label it shows and the icon it draws
 * instead when there is one. resultAction names the same action.
 */
public final class ActionResult {
    public final KeyAction action;
    public final KeyAction resultAction;
    public final String label;
    public final Integer iconResId;

    public ActionResult(KeyAction action, String label, Integer iconRes) {
        this.action = action;
        this.resultAction = action;
        this.label = label;
        this.iconResId = iconRes;
    }

    /** The label, under the name the special key editor reads. */
    public String getDisplayName() {
        return label;
    }
}
