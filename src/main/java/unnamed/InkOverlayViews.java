package unnamed;

import android.view.View;

/**
 * The views laid over the keyboard by the ink effects, in the order in which they are offered
 * touches: the drawing, the preview, the palette and the content.
 */
public final class InkOverlayViews {
    public final View drawingView;
    public final View previewView;
    public final View paletteView;
    public final View contentView;

    public InkOverlayViews(View drawingView, View previewView, View paletteView, View contentView) {
        this.drawingView = drawingView;
        this.previewView = previewView;
        this.paletteView = paletteView;
        this.contentView = contentView;
    }
}
