package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;
import androidx.emoji2.text.EmojiCompat;

/**
 * Loads the emoji font named by a font request. loadCallback receives the loaded metadata or the
 * failure; cleanUp drops it once a result has been reported.
 */
public final class FontRequestHolder {
    public final Context context;
    public final FontRequest request;
    public final Object lock = new Object();
    public EmojiCompat.MetadataRepoLoaderCallback loadCallback;

    public FontRequestHolder(Context context, FontRequest request, EmojiCompat.MetadataRepoLoaderCallback loadCallback) {
        this.context = context.getApplicationContext();
        this.request = request;
        this.loadCallback = loadCallback;
    }

    /** Asks the font provider for the font; a failed query or an empty answer throws. */
    public final FontsContractCompat.FontInfo fetchFont() throws PackageManager.NameNotFoundException {
        FontsContractCompat.FontFamilyResult result = FontsContractCompat.fetchFonts(this.context, null, this.request);
        if (result.getStatusCode() != 0) {
            throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
        }
        FontsContractCompat.FontInfo[] fonts = result.getFonts();
        if (fonts == null || fonts.length == 0) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        return fonts[0];
    }

    public final void cleanUp() {
        synchronized (this.lock) {
            this.loadCallback = null;
        }
    }
}
