package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

/** Posted by FontRequestCallback to an attached text view: sets the loaded typeface with its style. */
public final class TypefaceApplier implements Runnable {
    public final TextView textView;
    public final Typeface typeface;
    public final int style;

    public TypefaceApplier(TextView textView, Typeface typeface, int style) {
        this.textView = textView;
        this.typeface = typeface;
        this.style = style;
    }

    @Override
    public void run() {
        this.textView.setTypeface(this.typeface, this.style);
    }
}
