/*
 * Integer-value callback for a MaterialDialog that pushes a new ARGB value to ArgbPageViews and
 * updates the dialog only when the value differs from the dialog's current one. It returns Boolean
 * true when it applied a change and false otherwise.
 */
package unnamed;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.jvm.functions.Function2;

public final class ValueChangeCallback extends ArityFunction implements SingleArgFunction {
    public final MaterialDialog target;
    public final ArgbPageViews callback;
    public final Function2 onUpdate;

    public ValueChangeCallback(MaterialDialog preferenceEditor, ArgbPageViews argbPageViews, Integer num, Function2 updateAction) {
        super(1);
        this.target = preferenceEditor;
        this.callback = argbPageViews;
        this.onUpdate = updateAction;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        MaterialDialog preferenceEditor = this.target;
        Integer current = StreamUtils.getIntValue(preferenceEditor);
        boolean z = true;
        // A missing current value counts as a change; with current 5 and input 5, nothing is
        // updated and false is returned.
        if (current == null || intValue != current.intValue()) {
            this.callback.setArgb(intValue);
            Function2 updateAction = this.onUpdate;
            // Runs after setArgb, so the views already show the new colour when the dialog is
            // updated.
            StreamUtils.updateValue(preferenceEditor, true, updateAction);
        } else {
            z = false;
        }
        return Boolean.valueOf(z);
    }
}
