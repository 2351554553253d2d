package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

/**
 * Runs on the main thread after ImageLoadingCoroutine loaded a keyboard background image: the
 * bitmap (null when none could be loaded) goes into the view and to the callback only while the
 * service's session generation is still the one the load began in.
 */
public final class ImageBitmapUpdate implements Runnable {
    public final IMEService service;
    public final ImageView imageView;
    public final long generation;
    public final Bitmap bitmap;
    public final SingleArgFunction onLoaded;
    public final String label;

    public ImageBitmapUpdate(IMEService service, ImageView imageView, long generation, Bitmap bitmap, SingleArgFunction onLoaded, String label) {
        this.service = service;
        this.imageView = imageView;
        this.generation = generation;
        this.bitmap = bitmap;
        this.onLoaded = onLoaded;
        this.label = label;
    }

    @Override
    public final void run() {
        if (this.service.sessionGeneration.get() != this.generation) {
            return;
        }
        this.imageView.setImageBitmap(this.bitmap);
        this.onLoaded.invoke(this.bitmap);
        Logger2.defaultValue.debug(new Object[] { this.label, this.bitmap != null });
    }
}
