package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Typeface;
import com.obvino.core.ui.font.KeyboardFontSnapshot;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** The keyboard font store of the application (work in progress: only what the IME injection needs). */
public final class FontCache {
    public final Context context;
    /** The local font files and the record of the applied one. */
    public final FontStore fontStore;
    /** The applied font and what restoring it gave (the local font screen shows it). */
    public final MutableStateFlow<KotlinResult> state = StateFlowKt.MutableStateFlow(new KotlinResult(new KeyboardFontSnapshot(null, 0L, null), null, null, null));

    public final ContentResolver resolver;
    /** Guards the request counter where a check and a change of it must go together. */
    public final Object lock = new Object();
    /** The id of the newest font request; a request whose id is no longer current stops. */
    public final AtomicLong requestCounter = new AtomicLong();
    /** Serializes the changes to the stored font files. */
    public final Mutex fetcher = MutexKt.Mutex(false);
    /** The picked font that is stored and loaded but not applied yet. */
    public LoadedFont activeManager;
    /** The applied font's entry. */
    public FontEntry handle;
    /** The part files that downloads are still writing. */
    public final Set<String> partFileNames = ConcurrentHashMap.newKeySet();

    public FontCache(Context context) {
        this.context = context;
        this.resolver = context.getContentResolver();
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
            handle = entry;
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

    /** The store, its folder created first (a picked font is copied into it before anything else writes there). */
    public final FontStore fontStore() {
        fontStore.dir.mkdirs();
        return fontStore;
    }

    /** Stops a request that a newer one has superseded. */
    public final void checkGeneration(long sequence) {
        if (requestCounter.get() != sequence) {
            throw new CancellationException("Font request was superseded");
        }
    }

    /** Ends the request with this id, if no newer request has taken its place. */
    public final void release(long id) {
        synchronized (lock) {
            if (requestCounter.get() == id) {
                requestCounter.incrementAndGet();
            }
        }
    }

    /** Deletes the stored font files other than the applied one, the pending one and the part files being written. */
    public final void onLoadedFontChanged(String appliedId, String pendingId) {
        File[] files = fontStore.dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            String id = dot < 0 ? name : name.substring(0, dot);
            if (!name.startsWith(FontStore.SELECTED) && !partFileNames.contains(name) && !id.equals(appliedId) && !id.equals(pendingId)) {
                fontStore.delete(file);
            }
        }
    }

    /** The first four bytes of the file as text ("OTTO" for a CFF OpenType font). */
    public static String readTag(File file) throws IOException {
        try (InputStream input = new FileInputStream(file)) {
            byte[] tag = new byte[4];
            int read = input.read(tag);
            return new String(tag, 0, Math.max(read, 0), StandardCharsets.ISO_8859_1);
        }
    }

    /** The SHA-256 checksum of the file in lower-case hex. */
    public static String checksum(File file) throws IOException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        try (InputStream input = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
