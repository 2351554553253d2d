/*
 * Builds Typeface objects from fetched font families and keeps them in a shared 16-entry cache
 * keyed by an identifier string. getFontSync checks that cache first. It then fetches font info,
 * folds the first family's status codes into one result code, and on success builds and caches a
 * Typeface. Static state also holds a single-thread pool, a lock object and a pending-request map,
 * all shared across callers.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Trace;
import androidx.collection.ArrayMap;

import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class FontLoader {
    public static final LruCache typefaceCache = new LruCache(16);
    public static final ThreadPoolExecutor executor;
    public static final Object lock;
    public static final ArrayMap pendingRequests;

    public static final String buildIdentifier(int fetchStyle, List fonts) {
        StringBuilder builder = new StringBuilder();

        for (int index = 0; index < fonts.size(); ++index) {
            FontFamilyEntry font = (FontFamilyEntry)fonts.get(index);
            // Each font adds its name, a dash and the style, with semicolons between fonts: fonts
            // A and B with style 400 give "A-400;B-400".
            builder.append(font.name).append("-").append(fetchStyle);
            if (index < fonts.size() - 1) {
                builder.append(";");
            }
        }

        return builder.toString();
    }

    public static final FontResult getFontSync(String identifier, Context context, List fonts, int fetchStyle) {
        LruCache cache = typefaceCache;
        CommonUtils.beginTrace("getFontSync");
        // Every beginTrace is paired with a Trace.endSection in a finally block; the outer section
        // opened here closes at the end of the method.
        try {
            Typeface cached = (Typeface)cache.get(identifier);
            // A cache hit returns at once without fetching.
            if (cached != null) {
                return new FontResult(cached);
            }

            FlexibleStateHolder fetchResult;
            try {
                fetchResult = FontFamilyFetcher.fetch(context, fonts);
            } catch (PackageManager.NameNotFoundException e) {
                // A missing provider package gives result code -1.
                return new FontResult(-1);
            }

            List fontFamilies = (List)fetchResult.holder;
            boolean frozen = fetchResult.frozen;
            int resultCode;
            // Only the first family's statuses are checked. A frozen fetch gives -2, and a null or
            // empty first family gives 1. Otherwise the first nonzero status wins, so statuses 0,
            // 2, 5 give 2.
            if (!frozen) {
                FontFetchResult[] fontFamily = (FontFetchResult[])fontFamilies.get(0);
                if (fontFamily != null && fontFamily.length != 0) {
                    resultCode = 0;
                    for (FontFetchResult font : fontFamily) {
                        int statusCode = font.statusCode;
                        if (statusCode != 0) {
                            // Negative status codes are reported as a generic failure.
                            resultCode = statusCode < 0 ? -3 : statusCode;
                            break;
                        }
                    }
                } else {
                    resultCode = 1;
                }
            } else {
                resultCode = -2;
            }

            if (resultCode != 0) {
                return new FontResult(resultCode);
            }

            Typeface typeface;
            // With several families on API 29 or later, all of them go into one Typeface with
            // fallback; otherwise only the first family is used.
            if (fontFamilies.size() > 1 && Build.VERSION.SDK_INT >= 29) {
                CommonUtils.beginTrace("TypefaceCompat.createFromFontInfoWithFallback");
                try {
                    typeface = TypefaceCompat.provider.createFromFontFamilyFilesResourceEntry(fetchStyle, context, fontFamilies);
                } finally {
                    Trace.endSection();
                }
            } else {
                FontFetchResult[] fontFamily = (FontFetchResult[])fontFamilies.get(0);
                CommonUtils.beginTrace("TypefaceCompat.createFromFontInfo");
                try {
                    typeface = TypefaceCompat.provider.createFromFontFiles(context, fontFamily, fetchStyle);
                } finally {
                    Trace.endSection();
                }
            }

            // A null Typeface is reported as -3 and is not cached, so the next call fetches again.
            if (typeface != null) {
                cache.put(identifier, typeface);
                return new FontResult(typeface);
            }
            return new FontResult(-3);
        } finally {
            Trace.endSection();
        }
    }

    static {
        FontThreadFactory factory = new FontThreadFactory();
        LinkedBlockingDeque queue = new LinkedBlockingDeque();
        // With core size 0, one thread at most and an unbounded queue, tasks run one at a time on
        // a single worker, which ends after 10 seconds idle.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 10000L,
                TimeUnit.MILLISECONDS, queue, factory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        executor = threadPoolExecutor;
        lock = new Object();
        pendingRequests = new ArrayMap(0);
    }
}
