/*
 * Holds the views of a color picker dialog's ARGB page and loads a packed color into them. The
 * constructor finds the page container once, then looks up the preview frame and each channel's
 * label, seek bar and value text inside it. setArgb later splits an int color into its four
 * channels, moves each seek bar, writes each number and repaints the preview. The constructor must
 * run after the dialog's content exists, because a missing page fails at once.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.color.view.ObservableSeekBar;
import com.afollestad.materialdialogs.color.view.PreviewFrameView;
import com.emysti.edou.R;

public final class ArgbPageViews {
    public final TextView alphaLabel;
    public final ObservableSeekBar alphaSeeker;
    public final TextView alphaValue;
    public final ObservableSeekBar blueSeeker;
    public final TextView blueValue;
    public final ObservableSeekBar greenSeeker;
    public final TextView greenValue;
    public final PreviewFrameView previewFrame;
    public final TextView redLabel;
    public final ObservableSeekBar redSeeker;
    public final TextView redValue;

    /**
     * Each getClass() call on a lookup result throws NullPointerException when that id is absent
     * from the page, so a layout missing any of these views fails here rather than on first use.
     */
    public ArgbPageViews(MaterialDialog pickerDialog) {
        View findViewById = pickerDialog.findViewById(R.id.colorArgbPage);
        // A missing page is passed to ErrorReporter.fail, and throw null ends the constructor with
        // a NullPointerException if that call returns.
        if (findViewById == null) {
            ErrorReporter.fail("Page custom view is null");
            throw null;
        }
        View findViewById2 = findViewById.findViewById(R.id.preview_frame);
        findViewById2.getClass();
        this.previewFrame = (PreviewFrameView) findViewById2;
        View findViewById3 = findViewById.findViewById(R.id.alpha_label);
        findViewById3.getClass();
        this.alphaLabel = (TextView) findViewById3;
        View findViewById4 = findViewById.findViewById(R.id.alpha_seeker);
        findViewById4.getClass();
        this.alphaSeeker = (ObservableSeekBar) findViewById4;
        View findViewById5 = findViewById.findViewById(R.id.alpha_value);
        findViewById5.getClass();
        this.alphaValue = (TextView) findViewById5;
        View findViewById6 = findViewById.findViewById(R.id.red_label);
        findViewById6.getClass();
        this.redLabel = (TextView) findViewById6;
        View findViewById7 = findViewById.findViewById(R.id.red_seeker);
        findViewById7.getClass();
        this.redSeeker = (ObservableSeekBar) findViewById7;
        View findViewById8 = findViewById.findViewById(R.id.red_value);
        findViewById8.getClass();
        this.redValue = (TextView) findViewById8;
        View findViewById9 = findViewById.findViewById(R.id.green_label);
        findViewById9.getClass();
        TextView textView = (TextView) findViewById9;
        View findViewById10 = findViewById.findViewById(R.id.green_seeker);
        findViewById10.getClass();
        this.greenSeeker = (ObservableSeekBar) findViewById10;
        View findViewById11 = findViewById.findViewById(R.id.green_value);
        findViewById11.getClass();
        this.greenValue = (TextView) findViewById11;
        View findViewById12 = findViewById.findViewById(R.id.blue_label);
        findViewById12.getClass();
        TextView textView2 = (TextView) findViewById12;
        View findViewById13 = findViewById.findViewById(R.id.blue_seeker);
        findViewById13.getClass();
        this.blueSeeker = (ObservableSeekBar) findViewById13;
        View findViewById14 = findViewById.findViewById(R.id.blue_value);
        findViewById14.getClass();
        this.blueValue = (TextView) findViewById14;
    }

    /**
     * Example: 0x80FF4020 gives alpha 128, red 255, green 64 and blue 32; each seek bar moves to
     * its value, and its text shows the same number.
     */
    public final void setArgb(int color) {
        int alpha = Color.alpha(color);
        this.alphaSeeker.setProgress(alpha, false);
        this.alphaValue.setText(String.valueOf(alpha));
        int red = Color.red(color);
        this.redSeeker.setProgress(red, false);
        this.redValue.setText(String.valueOf(red));
        int blue = Color.blue(color);
        this.blueSeeker.setProgress(blue, false);
        this.blueValue.setText(String.valueOf(blue));
        int green = Color.green(color);
        this.greenSeeker.setProgress(green, false);
        this.greenValue.setText(String.valueOf(green));
        // The preview gets the whole packed int, alpha included, after all four controls are
        // updated.
        this.previewFrame.setColor(color);
    }
}
