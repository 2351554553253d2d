/*
 * Declares a callback that gets a view, its insets and an IntRect initial state, and returns
 * WindowInsetsCompat.
 */
package unnamed;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

public interface WindowInsetsListener {
    WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat insets, final IntRect initialState);
}
