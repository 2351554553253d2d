package unnamed;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;
import android.widget.LinearLayout;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

/** The end layout of a text field: holds the end icon and the suffix text. */
public class TextCallbackProvider extends LinearLayout {
    public TextInputLayout textInputLayout;
    public CheckableImageButton endIconView;
    /** The suffix text; null when there is none. */
    public CharSequence y;
    /** Registered with the touch-exploration listener while attached (ViewAttachListener mode 2). */
    public AccessibilityManager accessibilityManager;
    public AccessibilityManager.TouchExplorationStateChangeListener touchExplorationListener;

    public TextCallbackProvider(Context context) {
        super(context);
    }

    /** Whether the end icon is visible. */
    public boolean c() {
        return this.textInputLayout.isEndIconVisible();
    }

    /** Shows or hides the end icon. */
    public void g(boolean visible) {
        this.textInputLayout.setEndIconVisible(visible);
    }
}
