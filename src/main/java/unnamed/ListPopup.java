/*
 * Operations on a popup that shows a list: visibility, adapter, size, offsets, background and
 * prompt text.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ListAdapter;

public interface ListPopup {
    void dismiss();

    Drawable getBackground();

    CharSequence getPromptText();

    void setBackground(Drawable d);

    void setHorizontalOffset(int offset);

    void setPromptText(CharSequence hintText);

    void setVerticalOffset(int offset);

    void setWidth(int width);

    int getHeight();

    boolean isShowing();

    void setAdapter(ListAdapter adapter);

    /**
     * Takes measure specs, not pixel sizes, unlike setWidth.
     */
    void setDimensions(int widthMeasureSpec, int heightMeasureSpec);

    int getWidth();
}
