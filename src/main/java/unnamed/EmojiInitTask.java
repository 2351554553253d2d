/*
 * Loads EmojiCompat inside a named trace section, only when it is already configured; the finally
 * block ends the section even if loading throws.
 */
package unnamed;

import android.os.Trace;
import androidx.emoji2.text.EmojiCompat;

import java.lang.reflect.Method;

public final class EmojiInitTask implements Runnable {
    @Override
    public final void run() {
        try {
            Method traceMethod = CommonUtils.isTagEnabledMethod;
            Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
            if (EmojiCompat.isConfigured()) {
                EmojiCompat.get().load();
            }
        } finally {
            Trace.endSection();
        }
    }
}
