package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatViewInflater;

/**
 * The view factory of FactoryLayoutInflater: builds each tag of an inflated layout, so that short
 * framework names such as TextView or Button resolve to their widgets.
 */
public final class ViewInflaterFactory implements LayoutInflater.Factory2 {
    private final AppCompatViewInflater inflater = new AppCompatViewInflater();

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return this.inflater.createView(parent, name, context, attrs, false, true, true, false);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return onCreateView(null, name, context, attrs);
    }
}
