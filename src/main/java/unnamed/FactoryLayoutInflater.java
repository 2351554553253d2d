/*
 * A LayoutInflater that installs a ViewInflaterFactory as its Factory2 on creation; cloneInContext
 * builds a new instance, so each clone carries its own factory.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;

public final class FactoryLayoutInflater extends LayoutInflater {
    public FactoryLayoutInflater(Context context) {
        super(context);
        setFactory2(new ViewInflaterFactory());
    }

    @Override // android.view.LayoutInflater
    public final LayoutInflater cloneInContext(Context context) {
        context.getClass();
        return new FactoryLayoutInflater(context);
    }
}
