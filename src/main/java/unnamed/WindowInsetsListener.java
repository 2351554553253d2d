package unnamed;

import android.view.View;

/**
 * Like a view insets listener, but also given an initialState.
 */
public interface WindowInsetsListener {
    WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat insets, final sk4 initialState);
}
