package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import com.obvino.core.ui.font.KeyboardFontSnapshot;
import java.io.File;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** The keyboard font store of the application (work in progress: only what the IME injection needs). */
public final class FontCache {
    public final Context context;
    /** The local font files and the record of the applied one. */
    public final FontStore fontStore;
    /** The applied font and what restoring it gave (the local font screen shows it). */
    public final MutableStateFlow<KotlinResult> state = StateFlowKt.MutableStateFlow(new KotlinResult(new KeyboardFontSnapshot(null, 0L, null), null, null, null));

    public FontCache(Context context) {
        this.context = context;
        this.fontStore = new FontStore(new File(context.getFilesDir(), "fonts"));
    }

    public static Typeface loadTypeface(File file) {
        return Typeface.createFromFile(file);
    }

    /** Loads the applied font at the settings app's start (SettingsStartupTask); gives what it got. */
    public final Object loadFonts(Continuation continuation) {
        KotlinResult result;
        try {
            FontEntry entry = fontStore.selected();
            Typeface typeface = entry == null ? null : loadTypeface(fontStore.getFile(entry));
            result = new KotlinResult(new KeyboardFontSnapshot(entry == null ? null : entry.getName(), 1L, typeface), typeface, null,
                    entry == null ? FontLoadResult.NONE : FontLoadResult.RESTORED);
        } catch (Exception e) {
            result = new KotlinResult(new KeyboardFontSnapshot(null, 1L, null), null, null, FontLoadResult.RESTORE_FAILED);
        }
        state.setValue(result);
        return result.getCode();
    }

    /** A failed font request: cancels its query and closes the cursor that it was still reading, if any. */
    public final void onCancelled(android.os.CancellationSignal cancellationSignal, PendingRequest pendingRequest) {
        cancellationSignal.cancel();
        if (pendingRequest != null) {
            pendingRequest.close();
        }
    }
}
