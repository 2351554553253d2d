package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/** Creates instances through a constructor, or acts as an insets or frame callback, by kind. */
public class ConstructorCreator implements OnApplyWindowInsetsListener {
    public final Object target;
    public final byte kind;

    public ConstructorCreator(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Kind 17 (the membership screen): the system bars' insets are added to the padding that the
     * screen gives its root layout (32 at the sides, 64 at the top and bottom), so the content
     * stays clear of the bars. The insets are returned unchanged.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        ((LinearLayout) this.target).setPadding(32 + bars.left, 64 + bars.top, 32 + bars.right, 64 + bars.bottom);
        return insets;
    }
}
